/*
 * Fires a battery trigger by comparing the current charge percentage with a fixed 15 percent
 * threshold, read fresh on every match from the sticky battery broadcast.
 */
package com.raltatia;

import android.content.Intent;
import android.content.IntentFilter;

import com.raltatia.sdk.data.trigger.BatteryStateTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class BatteryStateTrigger extends BaseTrigger {
    public final BatteryStateTriggerType batteryStateType;
    public final BatteryStateMonitor batteryProvider;
    public final TriggerType triggerType;

    public BatteryStateTrigger(BatteryStateTriggerType batteryStateType, BatteryStateMonitor batteryProvider) {
        super(batteryProvider);
        this.batteryStateType = batteryStateType;
        this.batteryProvider = batteryProvider;
        this.triggerType = batteryStateType.getTriggerType();
    }

    @Override
    public boolean matches(TriggerEvent event) {
        BatteryStateMonitor provider = this.batteryProvider;
        BatteryStateTriggerType state = this.batteryStateType;
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Registering a null receiver only returns the last sticky battery intent, or null if
        // there is none. With no intent, level and scale both default to 1, which reads as 100
        // percent.
        Intent batteryIntent = provider.context.registerReceiver(null, filter);
        int level = batteryIntent != null ? batteryIntent.getIntExtra("level", 1) : 1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra("scale", 1) : 1;
        float batteryPercentage = (float)level * 100.0F / (float)scale;
        float threshold = 15.0F;
        // OK needs strictly above 15, and any other type needs 15 or below, so level 15 of scale
        // 100 gives 15.0 and matches low but not OK.
        boolean shouldExecute = state == BatteryStateTriggerType.OK ?
                batteryPercentage > threshold : batteryPercentage <= threshold;
        return shouldExecute;
    }

    @Override
    public TriggerType getTriggerType() {
        return this.triggerType;
    }
}
