/*
 * A trigger source with no registration of its own; it reports the device-shutdown reason and a
 * one-element list of trigger types holding DEVICE_SHUTDOWN.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fired by the device-shutdown receiver.
 */
public final class DeviceShutdownMonitor extends BaseTriggerInfo {
    /**
     * Built once per instance, and getTriggerTypes returns this same list.
     */
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.DEVICE_SHUTDOWN);

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.DEVICE_SHUTDOWN_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
