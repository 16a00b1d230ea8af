package com.raltatia;

import android.util.Log;

/**
 * Log levels. Each has a low value (kept on the device only) and a high value (also meant for the
 * exported error log); both map to the same Android priority.
 */
public enum LogLevel {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARNING(Log.WARN),
    ERROR(Log.ERROR);

    public final int low;
    public final int high;

    LogLevel(int priority) {
        this.low = priority;
        this.high = priority + 100;
    }

    public static boolean isError(int level) {
        return level == ERROR.low || level == ERROR.high;
    }

    public static int priority(int level) {
        return level >= 100 ? level - 100 : level;
    }
}
