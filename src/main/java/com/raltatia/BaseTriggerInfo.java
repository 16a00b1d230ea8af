package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;

import java.util.List;

/**
 * Base of every monitor: it watches one source, holds the callback the scheduler sets, and on a
 * change reports its reason and the trigger types it serves. The triggers built on it then decide
 * through matches whether they hold.
 */
public abstract class BaseTriggerInfo {
    public ListenerRegistry.Listener callback;

    public abstract TriggerReason getTriggerReason();

    public abstract List getTriggerTypes();

    public ListenerRegistry.Listener getCallback() {
        return this.callback;
    }

    public void setCallback(ListenerRegistry.Listener callback) {
        this.callback = callback;
    }

    /**
     * Does nothing while no callback is set.
     */
    public final void notifyTriggered() {
        ListenerRegistry.Listener listener = getCallback();
        if (listener != null) {
            listener.onTriggered(new TriggerEvent(getTriggerReason(), getTriggerTypes()));
        }
    }
}
