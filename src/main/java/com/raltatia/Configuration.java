package com.raltatia;

/**
 * The configuration the measurements are built with (MeasurementFactory's settings). No
 * measurement reads a member of it yet, so it declares none.
 */
public interface Configuration {
}
