package com.raltatia;

/**
 * The scheduler TelephonyProbeFactory gives each probe.
 */
public interface TestScheduler {
}
