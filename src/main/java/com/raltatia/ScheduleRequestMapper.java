/*
 * Turns a ScheduleRequest into a ScheduleConfig, resolving the stored type value through
 * ScheduleType.Companion.fromValue and copying delay, period, count, spacing and flags across.
 */
package com.raltatia;

import com.raltatia.sdk.domain.schedule.ScheduleType;

public final class ScheduleRequestMapper implements Converter<ScheduleRequest, ScheduleConfig> {
    @Override
    public final ScheduleConfig convert(ScheduleRequest input) {
        return new ScheduleConfig(ScheduleType.Companion.fromValue(input.scheduleTypeValue), input.initialDelay, input.repeatPeriod, input.repeatCount, 0L, 0L, input.spacingDelay, 0, input.manualExecution, input.consentRequired, 1762);
    }
}
