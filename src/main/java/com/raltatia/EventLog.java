package com.raltatia;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one session's telemetry events in order. The session id is the session's events as JSON
 * (TelemetryEvent.toJson), which is what the jobs store and parse.
 */
public final class EventLog implements EventLogger {
    public final List<TelemetryEvent> events = new ArrayList<>();

    @Override
    public final synchronized TelemetryEvent log(TelemetryEvent event) {
        events.add(event);
        return event;
    }

    @Override
    public final synchronized String getSessionId() {
        return TelemetryEvent.toJson(events);
    }

    @Override
    public final TelemetryEvent startEvent(String name, TelemetryEvent.EventParam[] params, long time) {
        return log(new TelemetryEvent(name, params, time, 0));
    }

    @Override
    public final synchronized void endSession() {
        events.clear();
    }

    @Override
    public final void logError(Exception exception, long time) {
        startEvent("ERROR", new TelemetryEvent.EventParam[]{new TelemetryEvent.EventParam("MESSAGE", exception.toString())}, time);
    }
}
