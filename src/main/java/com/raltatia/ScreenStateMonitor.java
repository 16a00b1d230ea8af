/*
 * Source of screen state triggers. It reports the SCREEN_STATE_TRIGGER reason together with the
 * SCREEN_ON and SCREEN_OFF types, and asks the PowerManager whether the screen is currently
 * interactive.
 */
package com.raltatia;

import android.os.PowerManager;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenStateMonitor extends BaseTriggerInfo {

    public final ProbeSettings deviceInfo;
    public final PowerManager powerManager;
    public TriggerReason reason;
    public final List triggerTypes;

    public ScreenStateMonitor(ProbeSettings deviceInfo, PowerManager powerManager) {
        this.deviceInfo = deviceInfo;
        this.powerManager = powerManager;
        this.reason = TriggerReason.SCREEN_STATE_TRIGGER;
        // A fixed list of the two screen trigger types, built once and returned as is by
        // getTriggerTypes.
        this.triggerTypes = CollectionsKt.listOf(
                new TriggerType[]{TriggerType.SCREEN_ON, TriggerType.SCREEN_OFF}
        );
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return this.reason;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }

    /**
     * On SDK 20 and above PowerManager.isInteractive is used; below that, the older isScreenOn is
     * used. For example, sdkVersion 19 makes this return isScreenOn().
     */
    public final boolean isScreenInteractive() {
        boolean interactiveApiAvailable;
        if (this.deviceInfo.sdkVersion >= 20) {
            interactiveApiAvailable = true;
        } else {
            interactiveApiAvailable = false;
        }

        return interactiveApiAvailable ? this.powerManager.isInteractive() : this.powerManager.isScreenOn();
    }
}
