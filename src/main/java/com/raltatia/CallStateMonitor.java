package com.raltatia;

import android.telephony.TelephonyManager;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fired by the call-state receiver; reads the call state from the telephony manager.
 */
public final class CallStateMonitor extends BaseTriggerInfo {
    public final TelephonyManager telephonyManager;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.ON_CALL, TriggerType.NOT_ON_CALL);

    public CallStateMonitor(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * Ringing counts as on a call, as does an active call.
     */
    public final boolean isOnCall() {
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.CALL_STATE_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
