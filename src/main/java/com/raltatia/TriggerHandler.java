package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.framework.DatabaseMaintenance;

/**
 * Takes the triggers that fire while collection runs.
 */
public final class TriggerHandler {
    public final Scheduler scheduler;

    public TriggerHandler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void handle(TriggerReason reason) {
        if (!DatabaseMaintenance.running) {
            return;
        }
        ErrorReporter.debug("TNAT_SDK_Trigger", "Trigger " + reason);
    }
}
