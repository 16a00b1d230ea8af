/*
 * A timer task whose event times come from the owning SpeedTestTask's elapsed time, so its events
 * share that task's clock.
 */
package com.raltatia;

public final class SpeedTestTimer extends TimedTask {
    public final SpeedTestTask speedTestTask;

    public SpeedTestTimer(SpeedTestTask speedTestTask, EventLogger eventLogger) {
        super(eventLogger);
        this.speedTestTask = speedTestTask;
    }

    @Override
    public final long elapsedTime() {
        return SpeedTestTask.getElapsedTime(this.speedTestTask);
    }
}
