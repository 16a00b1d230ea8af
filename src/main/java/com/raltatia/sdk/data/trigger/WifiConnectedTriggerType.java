/*
 * Maps Wi-Fi connection states to trigger types. Connecting to a particular SSID has its own type,
 * separate from plain CONNECTED. getTriggerType returns the stored type.
 */
package com.raltatia.sdk.data.trigger;

public enum WifiConnectedTriggerType {
    CONNECTED(TriggerType.WIFI_CONNECTED),
    CONNECTED_TO_SSID(TriggerType.WIFI_CONNECTED_TO_SSID),
    DISCONNECTED(TriggerType.WIFI_DISCONNECTED);

    private final TriggerType triggerType;

    WifiConnectedTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
