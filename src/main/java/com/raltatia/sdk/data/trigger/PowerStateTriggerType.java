/*
 * Maps external power being connected or disconnected to POWER_CONNECTED or POWER_DISCONNECTED,
 * which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum PowerStateTriggerType {
    CONNECTED(TriggerType.POWER_CONNECTED),
    DISCONNECTED(TriggerType.POWER_DISCONNECTED);

    private final TriggerType triggerType;

    PowerStateTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
