package com.raltatia;

/**
 * Logs an exception with a message that starts with the given text and ends with the exception's
 * message.
 */
public final class ExceptionLogger {
    public static void log(Exception ex, StringBuilder message, int level, String tag, Throwable throwable) {
        Logger.log(level, tag, message.append(ex.getMessage()).toString(), throwable);
    }
}
