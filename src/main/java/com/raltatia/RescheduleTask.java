/*
 * Command that, when run, asks the scheduler's trigger handler to handle a reschedule-task command
 * trigger.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;

public final class RescheduleTask implements Command {

    public final Scheduler service;

    public RescheduleTask(Scheduler telephonyC2SService) {
        service = telephonyC2SService;
    }

    @Override
    public void run() {
        service.getTriggerHandler().handle(TriggerReason.RESCHEDULE_TASK_COMMAND_TRIGGER);
    }
}
