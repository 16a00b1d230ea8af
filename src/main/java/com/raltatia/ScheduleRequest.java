package com.raltatia;

/**
 * A task's schedule as requested: the type by value, delays and periods (ms), how often it
 * repeats and whether it runs manually and needs consent.
 */
public final class ScheduleRequest {
    public final int scheduleTypeValue;
    public final long initialDelay;
    public final long repeatPeriod;
    public final int repeatCount;
    public final long spacingDelay;
    public final boolean manualExecution;
    public final boolean consentRequired;

    public ScheduleRequest(int scheduleTypeValue, long initialDelay, long repeatPeriod, int repeatCount,
                           long spacingDelay, boolean manualExecution, boolean consentRequired) {
        this.scheduleTypeValue = scheduleTypeValue;
        this.initialDelay = initialDelay;
        this.repeatPeriod = repeatPeriod;
        this.repeatCount = repeatCount;
        this.spacingDelay = spacingDelay;
        this.manualExecution = manualExecution;
        this.consentRequired = consentRequired;
    }
}
