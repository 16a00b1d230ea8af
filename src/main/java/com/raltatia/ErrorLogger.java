package com.raltatia;

/**
 * Where a component reports the errors it recovers from.
 */
public interface ErrorLogger {
    void logError(String message);

    void logException(Exception exception);
}
