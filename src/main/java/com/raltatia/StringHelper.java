/*
 * Returns a new StringBuilder that already holds the given starting text.
 */
package com.raltatia;

public final class StringHelper {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
