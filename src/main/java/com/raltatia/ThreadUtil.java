/*
 * Sleeps the current thread for the given number of milliseconds, returning early if interrupted.
 */
package com.raltatia;

public final class ThreadUtil {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Thread.currentThread().getName();
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for callers to see.
            Thread.currentThread().interrupt();
        }
    }
}
