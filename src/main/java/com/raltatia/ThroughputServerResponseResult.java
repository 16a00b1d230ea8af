package com.raltatia;

/**
 * The throughput server-response job's result: the header every result shares (no caller reads more of it).
 */
public final class ThroughputServerResponseResult extends JobResult {
    public ThroughputServerResponseResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static ThroughputServerResponseResult withId(ThroughputServerResponseResult result, long id) {
        return new ThroughputServerResponseResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
