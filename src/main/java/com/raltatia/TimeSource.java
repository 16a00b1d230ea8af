/*
 * Exposes System.nanoTime and System.currentTimeMillis through methods that a subclass can
 * override.
 */
package com.raltatia;

public class TimeSource {
    public long nanoTime() {
        return System.nanoTime();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
