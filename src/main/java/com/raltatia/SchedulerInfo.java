package com.raltatia;

/**
 * The scheduler-info job's result: the header plus the type of the trigger that ran it.
 */
public final class SchedulerInfo extends JobResult {
    public final String triggerType;

    public SchedulerInfo(long id, long taskId, String taskName, String jobType, long timeOfResult, String dataEndpoint, String triggerType) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        this.triggerType = triggerType;
    }
}
