package com.raltatia;

/**
 * The upload speed job's result: the header every result shares (no caller reads more of it).
 */
public final class UploadSpeedResult extends JobResult {
    public UploadSpeedResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static UploadSpeedResult withId(UploadSpeedResult result, long id) {
        return new UploadSpeedResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
