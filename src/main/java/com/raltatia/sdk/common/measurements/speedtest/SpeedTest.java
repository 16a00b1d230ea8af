/*
 * Speed tests expose a single value: their duration, as a long.
 */
package com.raltatia.sdk.common.measurements.speedtest;

public interface SpeedTest {
    long getDuration();
}
