package com.raltatia;

/**
 * Where errors are reported: a message or an exception.
 */
public interface ErrorLogger {
    void logError(String message);

    void logException(Exception exception);
}
