/*
 * A trigger that holds when the connection has changed, asking the monitor each time it is
 * checked. Its configured type only supplies the trigger type.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.ConnectionChangedTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class ConnectionChangedTrigger extends BaseTrigger {
    public final ConnectionChangedTriggerType changedType;
    public final ConnectionChangedMonitor monitor;

    public ConnectionChangedTrigger(ConnectionChangedTriggerType changedType, ConnectionChangedMonitor monitor) {
        super(monitor);
        this.changedType = changedType;
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        // The event is ignored. The answer comes from the repository's update on every check.
        return monitor.hasConnectionChanged();
    }

    @Override
    public final TriggerType getTriggerType() {
        return changedType.getTriggerType();
    }
}
