package com.raltatia;

import com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher;

/**
 * The sensor measurement MeasurementFactory adds when measurementConfig is enabled. No caller
 * shows which sensors it reads or what it reports, so it records nothing yet.
 */
public final class SensorMeasurement implements Measurement {
    public SensorMeasurement(NrStateRegexMatcher matcher, ProbeSettings settings, Configuration configuration) {
    }
}
