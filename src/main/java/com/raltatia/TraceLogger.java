package com.raltatia;

import com.raltatia.sdk.domain.job.JobState;

/**
 * Told of job state changes, for tracing.
 */
public interface TraceLogger {
    void jobStateChanged(String jobName, JobState state);

    /**
     * A change whose new state is not given.
     */
    default void jobStateChanged(String jobName) {
        jobStateChanged(jobName, null);
    }
}
