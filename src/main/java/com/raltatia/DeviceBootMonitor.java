/*
 * Turns the BOOT_COMPLETED broadcast into a trigger source: attach registers the receiver, detach
 * unregisters it, and each broadcast received calls notifyTriggered with the device-boot reason
 * and trigger type.
 */
package com.raltatia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Boot has no receiver type of its own (TriggerToReceiverMapper maps none), so this monitor listens
 * for BOOT_COMPLETED itself while a callback is set.
 */
public final class DeviceBootMonitor extends BaseTriggerInfo {
    public final Context context;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.DEVICE_BOOT);
    /**
     * The intent's content is ignored; any delivery counts as one boot firing.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyTriggered();
        }
    };

    public DeviceBootMonitor(Context context) {
        this.context = context;
    }

    @Override
    public final void attach() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BOOT_COMPLETED);
        // From API 33 a runtime registration takes an export flag; EXPORTED lets the system's boot
        // broadcast reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void detach() {
        // attach must run first, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.DEVICE_BOOT_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
