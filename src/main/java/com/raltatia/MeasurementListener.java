package com.raltatia;

/**
 * Told of a speed test's events; UploadSpeedTest only holds it.
 */
public interface MeasurementListener {
}
