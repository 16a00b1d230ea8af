package com.raltatia;

/**
 * A job result as stored: its identity and type as columns, the time it was stored and the
 * result's JSON body.
 */
public final class JobRecord {
    public final long id;
    public final long taskId;
    public final String taskName;
    public final String jobType;
    public final long time;
    public final String data;

    public JobRecord(long id, long taskId, String taskName, String jobType, long time, String data) {
        this.id = id;
        this.taskId = taskId;
        this.taskName = taskName;
        this.jobType = jobType;
        this.time = time;
        this.data = data;
    }
}
