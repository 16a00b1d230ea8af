package com.raltatia;

/**
 * The preferences PreferenceStore2.getPreferences gives: whether the extra measurements (NR state,
 * sensors) are taken (MeasurementFactory).
 */
public final class Preferences {
    public final MeasurementConfig measurementConfig;

    public Preferences(MeasurementConfig measurementConfig) {
        this.measurementConfig = measurementConfig;
    }

    public static final class MeasurementConfig {
        public final boolean enabled;

        public MeasurementConfig(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
