package com.raltatia;

import android.util.Log;

import com.raltatia.sdk.framework.DatabaseConnection;

/**
 * Writes SDK log lines to the Android log while logging is enabled.
 */
public final class Logger {
    public static void log(int level, String tag, String message, Throwable throwable) {
        if (!DatabaseConnection.loggingEnabled) {
            return;
        }
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(LogLevel.priority(level), tag, text);
    }
}
