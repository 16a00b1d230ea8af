/*
 * Receives the outcome of IP detection for a SpeedTestTask: a detected address and host are
 * written into the task's result, and every outcome logs a matching event.
 */
package com.raltatia;

import com.raltatia.sdk.common.measurements.speedtest.SpeedMeasurementResult;

public final class IpDetectorCallback implements IpHostDetector.ConnectionCallback {
    public final SpeedTestTask speedTestTask;

    public IpDetectorCallback(SpeedTestTask speedTestTask) {
        this.speedTestTask = speedTestTask;
    }

    @Override
    public final void onIpDetected(String ip, String host, String extra) {
        SpeedTestTask speedTestTask = this.speedTestTask;
        SpeedMeasurementResult speedMeasurementResult = speedTestTask.result;
        // The result is updated before IP_HOST_DETECTED is logged; the extra argument is not
        // stored.
        speedMeasurementResult.ipAddress = ip;
        speedMeasurementResult.host = host;
        speedTestTask.logEvent("IP_HOST_DETECTED", null);
    }

    @Override
    public final void onIpError() {
        this.speedTestTask.logEvent("IP_HOST_ERROR", null);
    }
}
