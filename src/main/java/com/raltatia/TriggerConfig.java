package com.raltatia;

/**
 * What a location trigger judges a location by: the location settings and the clock.
 */
public final class TriggerConfig {
    public final TimeSource timeProvider;
    public final LocationConfig locationConfig;

    public TriggerConfig(TimeSource timeProvider, LocationConfig locationConfig) {
        this.timeProvider = timeProvider;
        this.locationConfig = locationConfig;
    }

    public final LocationConfig getLocationConfig() {
        return this.locationConfig;
    }
}
