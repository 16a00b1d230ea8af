package com.raltatia;

/**
 * The video jobs' result (VIDEO and NEW_VIDEO): the header every result shares (no caller reads
 * more of it).
 */
public final class VideoResult extends JobResult {
    public VideoResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public final VideoResult withId(long id) {
        return new VideoResult(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }
}
