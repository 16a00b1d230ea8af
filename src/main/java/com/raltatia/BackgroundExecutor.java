/*
 * Queues runnables onto one shared single-thread executor, so submitted tasks run one at a time in
 * the order they were submitted.
 */
package com.raltatia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the SDK's database maintenance.
 */
public final class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "TUSdk-background"));

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
