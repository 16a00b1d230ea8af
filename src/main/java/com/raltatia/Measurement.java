package com.raltatia;

/**
 * One of the measurements MeasurementFactory builds for a test. Nothing is called through this
 * type, so it declares no members.
 */
public interface Measurement {
}
