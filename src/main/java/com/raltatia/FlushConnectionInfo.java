package com.raltatia;

/**
 * The flush-connection-info job's result: the header every result shares (no caller reads more of it).
 */
public final class FlushConnectionInfo extends JobResult {
    public FlushConnectionInfo(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static FlushConnectionInfo withId(FlushConnectionInfo result, long id) {
        return new FlushConnectionInfo(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
