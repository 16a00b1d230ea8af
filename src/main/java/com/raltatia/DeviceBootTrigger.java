/*
 * Trigger of type DEVICE_BOOT that accepts every event, because matches returns true whatever its
 * argument; the monitor goes straight to BaseTrigger.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerType;

public final class DeviceBootTrigger extends BaseTrigger {

    public final TriggerType type = TriggerType.DEVICE_BOOT;

    @Override
    public final TriggerType getTriggerType() {
        return this.type;
    }

    @Override
    public final boolean matches(TriggerEvent e) {
        return true;
    }

    public DeviceBootTrigger(DeviceBootMonitor triggerContext) {
        super(triggerContext);
    }
}
