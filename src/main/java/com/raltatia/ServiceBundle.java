/*
 * Groups the settings, result sink and handler thread factory given at construction; only the
 * listener can be set later.
 */
package com.raltatia;

public final class ServiceBundle {
    public final ServiceSettings settings;
    public final ResultSink tracker;
    public final HandlerThreadFactory clock;
    public ServiceListener listener;

    public ServiceBundle(ServiceSettings settings, ResultSink tracker, HandlerThreadFactory clock) {
        this.settings = settings;
        this.tracker = tracker;
        this.clock = clock;
    }
}
