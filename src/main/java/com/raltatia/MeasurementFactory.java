/*
 * Builds the list of measurements for a run. Every measurement shares the same NR state matcher,
 * probe settings and configuration.
 */
package com.raltatia;

import com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MeasurementFactory {
    public final PreferenceStore2 storage;
    public final NrStateRegexMatcher regexMatcher;
    public final ProbeSettings deviceInfo;
    public final Configuration settings;

    public MeasurementFactory(PreferenceStore2 preferenceStore2, NrStateRegexMatcher nrStateRegexMatcher, ProbeSettings deviceState, Configuration configuration2) {
        this.storage = preferenceStore2;
        this.regexMatcher = nrStateRegexMatcher;
        this.deviceInfo = deviceState;
        this.settings = configuration2;
    }

    public final ArrayList createMeasurements() {
        // A cell measurement is always first in the list. When the stored measurement config is
        // enabled, NR-state signal and sensor measurements follow, giving three entries instead of
        // one.
        ArrayList measurements = CollectionsKt.arrayListOf(new Measurement[]{new CellMeasurement(this.regexMatcher, this.deviceInfo, this.settings)});
        // Preferences are read on every call, so a changed flag takes effect the next time a list
        // is built.
        if (this.storage.getPreferences().measurementConfig.enabled) {
            measurements.add(new NrStateSignalInfo(this.regexMatcher, this.deviceInfo, this.settings));
            measurements.add(new SensorMeasurement(this.regexMatcher, this.deviceInfo, this.settings));
        }
        return measurements;
    }
}
