/*
 * A call-state trigger that holds when the device's current call state agrees with its configured
 * type, asking the shared CallStateMonitor afresh each time it is checked.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.CallStateTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class CallStateTrigger extends BaseTrigger {
    public final CallStateTriggerType callStateType;
    public final CallStateMonitor monitor;

    public CallStateTrigger(CallStateTriggerType callStateType, CallStateMonitor monitor) {
        super(monitor);
        this.callStateType = callStateType;
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        // Any type other than ON_CALL counts as "not on a call", so a ringing or active call makes
        // it false.
        if (callStateType == CallStateTriggerType.ON_CALL) {
            return monitor.isOnCall();
        }
        return !monitor.isOnCall();
    }

    @Override
    public final TriggerType getTriggerType() {
        return callStateType.getTriggerType();
    }
}
