/*
 * A DEVICE_SHUTDOWN trigger bound to a shutdown monitor that accepts every event without
 * inspecting it.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerType;

/**
 * Holds on every firing of its monitor.
 */
public final class DeviceShutdownTrigger extends BaseTrigger {

    public DeviceShutdownTrigger(DeviceShutdownMonitor monitor) {
        super(monitor);
    }

    @Override
    public final TriggerType getTriggerType() {
        return TriggerType.DEVICE_SHUTDOWN;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        // There is no condition to check, so the event is ignored.
        return true;
    }
}
