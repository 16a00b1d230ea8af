package com.raltatia;

/**
 * A speed test's metrics as SpeedMetricsConverter reads them (it reads none).
 */
public final class Metrics {
}
