/*
 * Maps network generation events to trigger types. Each generation from 2G to 5G has a connected
 * and a disconnected constant. 5G adds availability, mmWave enabled and disabled, and standalone
 * connected and disconnected. Every constant stores the TriggerType of the same name, and
 * getTriggerType returns it.
 */
package com.raltatia.sdk.data.trigger;

public enum NetworkGenerationTriggerType {
    TWO_G_CONNECTED(TriggerType.TWO_G_CONNECTED),
    TWO_G_DISCONNECTED(TriggerType.TWO_G_DISCONNECTED),
    THREE_G_CONNECTED(TriggerType.THREE_G_CONNECTED),
    THREE_G_DISCONNECTED(TriggerType.THREE_G_DISCONNECTED),
    FOUR_G_CONNECTED(TriggerType.FOUR_G_CONNECTED),
    FOUR_G_DISCONNECTED(TriggerType.FOUR_G_DISCONNECTED),
    FIVE_G_CONNECTED(TriggerType.FIVE_G_CONNECTED),
    FIVE_G_DISCONNECTED(TriggerType.FIVE_G_DISCONNECTED),
    FIVE_G_AVAILABLE(TriggerType.FIVE_G_AVAILABLE),
    FIVE_G_MMWAVE_ENABLED(TriggerType.FIVE_G_MMWAVE_ENABLED),
    FIVE_G_MMWAVE_DISABLED(TriggerType.FIVE_G_MMWAVE_DISABLED),
    FIVE_G_STANDALONE_CONNECTED(TriggerType.FIVE_G_STANDALONE_CONNECTED),
    FIVE_G_STANDALONE_DISCONNECTED(TriggerType.FIVE_G_STANDALONE_DISCONNECTED);

    private final TriggerType triggerType;

    NetworkGenerationTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
