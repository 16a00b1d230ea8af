/*
 * Trigger of type APP_LIFECYCLE; it keeps the monitor it also hands to BaseTrigger so that matches
 * can read the monitor's listener state.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerType;

public final class AppLifecycleTrigger extends BaseTrigger {

    public final AppLifecycleMonitor networkMonitor;
    public final TriggerType type;

    public AppLifecycleTrigger(AppLifecycleMonitor networkMonitor) {
        super(networkMonitor);
        this.networkMonitor = networkMonitor;
        this.type = TriggerType.APP_LIFECYCLE;
    }

    /**
     * Ignores the event and returns true once the listener is running or has failed, reading the
     * state fresh on each call.
     */
    @Override
    public final boolean matches(TriggerEvent e) {
        ListenerState listenerState = this.networkMonitor.listenerState;
        return listenerState.running || listenerState.failed;
    }

    @Override
    public final TriggerType getTriggerType() {
        return type;
    }
}
