package com.raltatia;

import com.raltatia.sdk.domain.schedule.ScheduleType;

/**
 * A task's schedule as the scheduler keeps it: the request's fields plus the run state a new
 * schedule starts with (last and next run time, run count: zero) and a fixed code.
 */
public final class ScheduleConfig {
    public final ScheduleType type;
    public final long initialDelay;
    public final long repeatPeriod;
    public final int repeatCount;
    public final long lastRunTime;
    public final long nextRunTime;
    public final long spacingDelay;
    public final int runCount;
    public final boolean manualExecution;
    public final boolean consentRequired;
    public final int code;

    public ScheduleConfig(ScheduleType type, long initialDelay, long repeatPeriod, int repeatCount, long lastRunTime,
                          long nextRunTime, long spacingDelay, int runCount, boolean manualExecution,
                          boolean consentRequired, int code) {
        this.type = type;
        this.initialDelay = initialDelay;
        this.repeatPeriod = repeatPeriod;
        this.repeatCount = repeatCount;
        this.lastRunTime = lastRunTime;
        this.nextRunTime = nextRunTime;
        this.spacingDelay = spacingDelay;
        this.runCount = runCount;
        this.manualExecution = manualExecution;
        this.consentRequired = consentRequired;
        this.code = code;
    }
}
