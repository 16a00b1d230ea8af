package com.raltatia;

public final class ElapsedTimeJob extends TimedTask {
    public final MeasurementJob measurementJob;

    public ElapsedTimeJob(MeasurementJob measurementJob, EventLogger eventLogger) {
        super(eventLogger);
        this.measurementJob = measurementJob;
    }

    /**
     * Reports time since the owning measurement job's execute, so timer events share its timeline.
     */
    @Override
    public final long elapsedTime() {
        return this.measurementJob.elapsedTime();
    }
}
