package com.raltatia.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.raltatia.KillSwitch;
import com.raltatia.ReceiverCompat;
import com.raltatia.ReceiverFlags;

/**
 * Fields are fixed at construction. run does nothing unless KillSwitch.allowsStart accepts the
 * stored context.
 */
public final class SdkStartTask implements Runnable {
    @Override
    public final void run() {
        if (KillSwitch.allowsStart(this.context)) {
            // A failed registration is only printed. SDKStandard.receiverRegistered is then left
            // unchanged, and SDKStandard.initialize still runs below.
            try {
                IntentFilter filter = new IntentFilter("tusdk_45");
                BroadcastReceiver receiver = SDKStandard.restartReceiver;
                ReceiverFlags.set();
                ReceiverCompat.register(this.context, receiver, filter, ReceiverFlags.flags);
                SDKStandard.receiverRegistered = true;
            } catch (Exception e) {
                System.out.println("Unexpected exception during BroadcastReceiver registration.");
            }

            // Runs whether or not the registration above succeeded, but only inside the
            // KillSwitch.allowsStart check.
            SDKStandard.initialize(this.context, this.key, this.tag, this.limit);
        }

    }

    public SdkStartTask(Context context, String key, String tag, boolean limit) {
        this.context = context;
        this.key = key;
        this.tag = tag;
        this.limit = limit;
    }

    public final Context context;
    public final String key;
    public final String tag;
    public final boolean limit;
}
