/*
 * Maps cellular connection and disconnection to CELLULAR_CONNECTED and CELLULAR_DISCONNECTED.
 * getTriggerType returns the type fixed at construction.
 */
package com.raltatia.sdk.data.trigger;

public enum CellularConnectedTriggerType {
    CONNECTED(TriggerType.CELLULAR_CONNECTED),
    DISCONNECTED(TriggerType.CELLULAR_DISCONNECTED);

    private final TriggerType triggerType;

    CellularConnectedTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
