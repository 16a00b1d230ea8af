/*
 * Fires a cellular trigger by comparing the network monitor's transport state, reached through the
 * cellular monitor, with the state its configured type asks for.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.CellularConnectedTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.model.TransportState;

public final class CellularConnectedTrigger extends BaseTrigger {
    public final CellularConnectedTriggerType connectedStateType;
    public final TriggerType triggerType;
    public final CellularNetworkMonitor cellularMonitor;

    public CellularConnectedTrigger(CellularConnectedTriggerType connectedStateType, CellularNetworkMonitor cellularMonitor) {
        super(cellularMonitor);
        this.connectedStateType = connectedStateType;
        this.cellularMonitor = cellularMonitor;
        this.triggerType = connectedStateType.getTriggerType();
    }

    @Override
    public boolean matches(TriggerEvent event) {
        boolean result;
        // Only CONNECTED tests for a connected state and every other type tests for DISCONNECTED,
        // so a transport state that is neither makes both kinds report no match.
        if (this.connectedStateType == CellularConnectedTriggerType.CONNECTED) {
            result = this.cellularMonitor.networkMonitor.getTransportState() == TransportState.CONNECTED;
        } else {
            result = this.cellularMonitor.networkMonitor.getTransportState() == TransportState.DISCONNECTED;
        }
        return result;
    }

    @Override
    public TriggerType getTriggerType() {
        return this.triggerType;
    }
}
