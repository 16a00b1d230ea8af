package com.raltatia;

public final class LocationInfo {
    private LocationInfo() {
    }

    /**
     * A reported value counts when it is neither negative (the -16384 "unknown" placeholder among
     * them) nor Android's Integer.MAX_VALUE "unavailable".
     */
    public static boolean isValid(int value) {
        return value >= 0 && value != Integer.MAX_VALUE;
    }
}
