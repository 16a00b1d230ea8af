/*
 * Trigger for Wi-Fi scan events that passes its monitor to BaseTrigger and takes its type from the
 * given WifiScanTriggerType.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.data.trigger.WifiScanTriggerType;

public final class WifiScanTrigger extends BaseTrigger {
    public final TriggerType triggerType;

    public WifiScanTrigger(WifiScanTriggerType wifiScanTriggerType, WifiScanMonitor triggerContext) {
        super(triggerContext);
        // The type is read once here, so getTriggerType returns the same value for the life of the
        // trigger.
        this.triggerType = wifiScanTriggerType.getTriggerType();
    }

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    /**
     * Accepts every event; this trigger does no filtering of its own.
     */
    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        return true;
    }
}
