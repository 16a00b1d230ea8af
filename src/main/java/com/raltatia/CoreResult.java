package com.raltatia;

/**
 * The core job's result: the header every result shares (no caller reads more of it).
 */
public final class CoreResult extends JobResult {
    public CoreResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static CoreResult withId(CoreResult result, long id) {
        return new CoreResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
