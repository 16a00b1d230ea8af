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

    public static SchedulerInfo withId(SchedulerInfo result, long id) {
        return new SchedulerInfo(id, result.taskId, result.taskName, result.jobType, result.timeOfResult, result.dataEndpoint, result.triggerType);
    }
}
