/*
 * Runs each task at once on the calling thread and swallows any NullPointerException, including
 * one from a null runnable.
 */
package com.raltatia;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException ignored) {
        }
    }
}
