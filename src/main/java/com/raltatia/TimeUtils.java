package com.raltatia;

import android.os.SystemClock;

public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Milliseconds since boot, deep sleep included (the clock the SDK's jobs time with).
     */
    public static long getUptime() {
        return SystemClock.elapsedRealtime();
    }
}
