package com.raltatia;

/**
 * The latency job's result: the header every result shares (no caller reads more of it).
 */
public final class LatencyResult extends JobResult {
    public LatencyResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static LatencyResult withId(LatencyResult result, long id) {
        return new LatencyResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
