/*
 * Maps being on or off a call to ON_CALL and NOT_ON_CALL, which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum CallStateTriggerType {
    ON_CALL(TriggerType.ON_CALL),
    NOT_ON_CALL(TriggerType.NOT_ON_CALL);

    private final TriggerType triggerType;

    CallStateTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
