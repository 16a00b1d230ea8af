/*
 * The one constant, WIFI_SCAN_AVAILABLE, maps to TriggerType.WIFI_SCAN, a different name from its
 * own.
 */
package com.raltatia.sdk.data.trigger;

public enum WifiScanTriggerType {
    WIFI_SCAN_AVAILABLE(TriggerType.WIFI_SCAN);

    private final TriggerType triggerType;

    WifiScanTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
