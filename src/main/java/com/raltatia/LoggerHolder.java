/*
 * Immutable holder for one TimestampFormat reference, set once at construction.
 */
package com.raltatia;

public final class LoggerHolder {
    public final TimestampFormat logger;

    public LoggerHolder(TimestampFormat logger) {
        this.logger = logger;
    }
}
