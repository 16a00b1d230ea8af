package com.raltatia;

/**
 * The daily job's result: the header every result shares (no caller reads more of it).
 */
public final class DailyResult extends JobResult {
    public DailyResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static DailyResult withId(DailyResult result, long id) {
        return new DailyResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
