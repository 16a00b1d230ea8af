package com.raltatia;

import com.raltatia.sdk.common.measurements.speedtest.SpeedTest;

public final class SpeedTestTask extends TimedTask {
    public final SpeedTest speedTest;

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
}
