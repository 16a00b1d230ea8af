package com.raltatia;

/**
 * The logger ErrorReporter writes through.
 */
public class ReportLogger {
    public void logMessage(int level, String tag, String message, String details) {
        Logger.log(level, tag, details == null || details.isEmpty() ? message : message + ": " + details, null);
    }

    public void logException(int level, String tag, String message, Throwable throwable) {
        Logger.log(level, tag, message, throwable);
    }
}
