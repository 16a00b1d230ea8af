package com.raltatia;

/**
 * What a job reports when it finishes; the measurement results add their own fields to this
 * header.
 */
public class JobResult {
    public final long id;
    public final long taskId;
    public final String taskName;
    public final String jobType;
    public final String dataEndpoint;
    public final long timeOfResult;

    public JobResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        this.id = id;
        this.taskId = taskId;
        this.taskName = taskName;
        this.jobType = jobType;
        this.dataEndpoint = dataEndpoint;
        this.timeOfResult = timeOfResult;
    }

    /**
     * The bare result of a job that measures nothing: the time and type of its trigger stand as
     * task id and task name.
     */
    public JobResult(long triggerTime, String triggerType, long timeOfResult) {
        this(0L, triggerTime, triggerType, null, null, timeOfResult);
    }

    public final long getId() {
        return id;
    }

    public final long getTaskId() {
        return taskId;
    }

    public final String getTaskName() {
        return taskName;
    }

    public final String getJobType() {
        return jobType;
    }

    /**
     * What ResultComparator orders results by: the time of the result.
     */
    public final Long getSortKey() {
        return timeOfResult;
    }
}
