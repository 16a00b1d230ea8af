package com.raltatia;

/**
 * Each run records a SAMPLE event on the job's timeline.
 */
public final class JobMeasurementSampler implements Runnable {
    public final MeasurementJob job;
    public final EventLogger eventLogger;

    public JobMeasurementSampler(MeasurementJob job, EventLogger eventLogger) {
        this.job = job;
        this.eventLogger = eventLogger;
    }

    @Override
    public void run() {
        eventLogger.log(new TelemetryEvent("SAMPLE", job.elapsedTime()));
    }
}
