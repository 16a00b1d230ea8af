/*
 * A single constant that wraps the CONNECTION_CHANGED trigger type, which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum ConnectionChangedTriggerType {
    CONNECTION_CHANGED(TriggerType.CONNECTION_CHANGED);

    private final TriggerType triggerType;

    ConnectionChangedTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
