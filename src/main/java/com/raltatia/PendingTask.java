package com.raltatia;

/**
 * Run when a ping session has ended, after its results are delivered.
 */
public interface PendingTask {
    void run();
}
