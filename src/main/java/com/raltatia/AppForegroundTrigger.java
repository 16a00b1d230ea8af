/*
 * Trigger that matches whenever the lifecycle monitor says the app is in the foreground. The event
 * passed to matches is ignored; only the monitor's current state decides.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerType;

public final class AppForegroundTrigger extends BaseTrigger {
    public final AppLifecycleMonitor monitor;

    public AppForegroundTrigger(AppLifecycleMonitor monitor) {
        super(monitor);
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        return monitor.listenerState.running;
    }

    @Override
    public final TriggerType getTriggerType() {
        return TriggerType.APP_FOREGROUND;
    }
}
