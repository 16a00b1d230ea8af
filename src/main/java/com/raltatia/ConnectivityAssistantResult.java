package com.raltatia;

/**
 * The connectivity assistant job's result: the header every result shares (no caller reads more of it).
 */
public final class ConnectivityAssistantResult extends JobResult {
    public ConnectivityAssistantResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static ConnectivityAssistantResult withId(ConnectivityAssistantResult result, long id) {
        return new ConnectivityAssistantResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
