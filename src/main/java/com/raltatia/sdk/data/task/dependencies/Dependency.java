package com.raltatia.sdk.data.task.dependencies;

/**
 * Optional libraries a job needs at runtime, each found by its class name.
 */
public enum Dependency {
    EXOPLAYER("com.google.android.exoplayer2.ExoPlayer");

    private final String className;

    Dependency(String className) {
        this.className = className;
    }

    public String className() {
        return className;
    }
}
