package com.raltatia;

/**
 * A sampler that runs alongside a test; the test stops it when it ends.
 */
public interface TimerTracker {
    void stop();
}
