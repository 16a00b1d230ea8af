package com.raltatia;

import com.raltatia.sdk.common.measurements.speedtest.SpeedMeasurementResult;
import com.raltatia.sdk.common.measurements.speedtest.SpeedTest;

public final class SpeedTestTask extends TimedTask {
    public final SpeedTest speedTest;
    /**
     * The result the task's callbacks fill in (IpDetectorCallback: the address and host).
     */
    public final SpeedMeasurementResult result = new SpeedMeasurementResult();

    /**
     * Asks the speed test for its duration on every call; nothing is cached.
     */
    @Override
    public final long getTestDuration() {
        return this.speedTest.getDuration();
    }

    public SpeedTestTask(SpeedTest speedtest, EventLogger eventLogger) {
        super(eventLogger);
        this.speedTest = speedtest;
    }

    public static long getElapsedTime(SpeedTestTask task) {
        return task.elapsedTime();
    }

    /**
     * Logs the event at the task's elapsed time.
     */
    public final void logEvent(String name, TelemetryEvent.EventParam[] params) {
        eventLogger.startEvent(name, params, elapsedTime());
    }
}
