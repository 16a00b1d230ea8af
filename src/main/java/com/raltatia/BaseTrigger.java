package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerType;

/**
 * A trigger of one type over a monitor (its host). matches tells whether the trigger holds now.
 */
public abstract class BaseTrigger {
    public final BaseTriggerInfo host;

    public BaseTrigger(BaseTriggerInfo host) {
        this.host = host;
    }

    public abstract TriggerType getTriggerType();

    public abstract boolean matches(TriggerEvent triggerEvent);

    /**
     * Fires the host monitor, as if its source had changed.
     */
    public final void trigger() {
        host.notifyTriggered();
    }
}
