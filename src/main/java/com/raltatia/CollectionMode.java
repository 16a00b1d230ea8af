package com.raltatia;

/**
 * Collection consent modes 1 (not given yet), 2 (given) and 3 (withdrawn), stored by ordinal.
 */
public final class CollectionMode {
    public static final int GIVEN = 2;
    public static final int WITHDRAWN = 3;

    public static int[] values(int count) {
        int[] modes = new int[count];
        for (int i = 0; i < count; i++) {
            modes[i] = i + 1;
        }
        return modes;
    }

    public static int ordinal(int mode) {
        return mode - 1;
    }
}
