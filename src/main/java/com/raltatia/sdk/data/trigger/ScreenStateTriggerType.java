/*
 * Maps the screen turning on or off to SCREEN_ON or SCREEN_OFF, which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum ScreenStateTriggerType {
    SCREEN_ON(TriggerType.SCREEN_ON),
    SCREEN_OFF(TriggerType.SCREEN_OFF);

    private final TriggerType triggerType;

    ScreenStateTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
