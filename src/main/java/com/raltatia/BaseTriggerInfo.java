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

    /**
     * Attaches to the source when the first callback is set and detaches when it is cleared.
     */
    public void setCallback(ListenerRegistry.Listener callback) {
        ListenerRegistry.Listener previous = this.callback;
        this.callback = callback;
        if (callback != null && previous == null) {
            attach();
        } else if (callback == null && previous != null) {
            detach();
        }
    }

    /**
     * Starts listening to the source; a monitor fired from outside has nothing to start.
     */
    public void attach() {
    }

    public void detach() {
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
