package com.raltatia;

import android.content.Context;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fired by the battery-state receiver (battery low and okay); BatteryStateTrigger reads the level
 * through the context.
 */
public final class BatteryStateMonitor extends BaseTriggerInfo {
    public final Context context;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.BATTERY_LOW, TriggerType.BATTERY_OK);

    public BatteryStateMonitor(Context context) {
        this.context = context;
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.BATTERY_STATE_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
