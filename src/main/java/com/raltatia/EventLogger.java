/*
 * Declares telemetry logging: recording and starting events, reading the session id, ending
 * sessions and reporting errors.
 */
package com.raltatia;

public interface EventLogger {
    TelemetryEvent log(TelemetryEvent event);

    String getSessionId();

    TelemetryEvent startEvent(String name, TelemetryEvent.EventParam[] params, long time);

    void endSession();

    void logError(Exception exception, long time);
}
