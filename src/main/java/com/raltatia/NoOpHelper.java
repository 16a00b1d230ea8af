/*
 * Static helper whose only method returns at once and does nothing.
 */
package com.raltatia;

public abstract class NoOpHelper {
    public static void doNothing() {
        // Intentionally empty.
    }
}
