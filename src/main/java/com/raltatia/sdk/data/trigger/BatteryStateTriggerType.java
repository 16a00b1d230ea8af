/*
 * Maps the LOW and OK battery states to BATTERY_LOW and BATTERY_OK, which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum BatteryStateTriggerType {
    LOW(TriggerType.BATTERY_LOW),
    OK(TriggerType.BATTERY_OK);

    private final TriggerType triggerType;

    BatteryStateTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
