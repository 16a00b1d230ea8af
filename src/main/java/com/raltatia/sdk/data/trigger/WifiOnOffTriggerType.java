/*
 * Maps Wi-Fi being switched on or off to WIFI_ON or WIFI_OFF, which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum WifiOnOffTriggerType {
    ON(TriggerType.WIFI_ON),
    OFF(TriggerType.WIFI_OFF);

    private final TriggerType triggerType;

    WifiOnOffTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
