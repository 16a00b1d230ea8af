package com.raltatia.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.raltatia.u6;
import com.raltatia.w8;
import com.raltatia.yc;

/**
 * Fields are fixed at construction. run does nothing unless w8.o accepts the stored context.
 */
public final class cTUc implements Runnable {
    @Override
    public final void run() {
        if (w8.o(this.a)) {
            Context context = this.a;
            boolean sdkFlag = SDKStandard.c;
            // A failed registration is only printed. SDKStandard.k is then left unchanged, and
            // SDKStandard.d still runs below.
            try {
                IntentFilter filter = new IntentFilter("tusdk_45");
                BroadcastReceiver receiver = SDKStandard.l;
                u6.b();
                yc.n(context, receiver, filter, u6.b);
                SDKStandard.k = true;
            } catch (Exception e) {
                System.out.println("Unexpected exception during BroadcastReceiver registration.");
            }

            // Runs whether or not the registration above succeeded, but only inside the w8.o
            // check.
            SDKStandard.d(this.a, this.b, this.c, this.d);
        }

    }

    public cTUc(Context context, String key, String tag, boolean limit) {
        this.a = context;
        this.b = key;
        this.c = tag;
        this.d = limit;
    }

    public final Context a;
    public final String b;
    public final String c;
    public final boolean d;
}
