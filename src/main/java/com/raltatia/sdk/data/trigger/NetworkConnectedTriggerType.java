/*
 * Maps a network connecting or disconnecting to NETWORK_CONNECTED or NETWORK_DISCONNECTED.
 * getTriggerType returns the stored type.
 */
package com.raltatia.sdk.data.trigger;

public enum NetworkConnectedTriggerType {
    CONNECTED(TriggerType.NETWORK_CONNECTED),
    DISCONNECTED(TriggerType.NETWORK_DISCONNECTED);

    private final TriggerType triggerType;

    NetworkConnectedTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
