/*
 * Trigger whose match depends on the charging state its power monitor reports now, not on the
 * event passed in. A CONNECTED type matches while the monitor reports charging. Every other type
 * matches while it does not.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.PowerStateTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class PowerStateTrigger extends BaseTrigger {
    public final PowerStateTriggerType powerStateType;
    public final TriggerType triggerType;
    public final PowerStateTrigger2 powerMonitor;

    public PowerStateTrigger(PowerStateTriggerType powerStateType, PowerStateTrigger2 powerMonitor) {
        super(powerMonitor);
        this.powerStateType = powerStateType;
        this.powerMonitor = powerMonitor;
        // The trigger type is fixed once, at construction, from the power-state type.
        triggerType = powerStateType.getTriggerType();
    }

    @Override
    public final boolean matches(TriggerEvent event) {
        if (powerStateType == PowerStateTriggerType.CONNECTED) {
            return powerMonitor.isCharging();
        }
        return !powerMonitor.isCharging();
    }

    @Override
    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
