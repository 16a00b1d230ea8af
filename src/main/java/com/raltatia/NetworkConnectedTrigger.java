/*
 * Trigger for one direction of connectivity: matching ignores the event's content and reads the
 * live connected state from the monitor's networkMonitor.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.NetworkConnectedTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class NetworkConnectedTrigger extends BaseTrigger {
    public final NetworkConnectedTriggerType connectedType;
    public final NetworkConnectedMonitor monitor;

    public NetworkConnectedTrigger(NetworkConnectedTriggerType connectedType, NetworkConnectedMonitor monitor) {
        super(monitor);
        this.connectedType = connectedType;
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        boolean connected = monitor.networkMonitor.isConnected();
        // Any type other than CONNECTED matches when not connected; e.g. DISCONNECTED with
        // isConnected() false gives true.
        return connectedType == NetworkConnectedTriggerType.CONNECTED ? connected : !connected;
    }

    @Override
    public final TriggerType getTriggerType() {
        return connectedType.getTriggerType();
    }
}
