package com.raltatia;

/**
 * The throughput download job's result: the header every result shares (no caller reads more of it).
 */
public final class ThroughputDownloadResult extends JobResult {
    public ThroughputDownloadResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static ThroughputDownloadResult withId(ThroughputDownloadResult result, long id) {
        return new ThroughputDownloadResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
