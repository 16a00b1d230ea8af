/*
 * Broadcast form of the connectivity monitor: attach registers a receiver for CONNECTIVITY_ACTION
 * and detach unregisters it, in place of the base class's capabilities listener. Every broadcast
 * received, whatever its extras, queues CONNECTIVITY_STATE_UPDATED through onNetworkChanged.
 */
package com.raltatia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Hears of connectivity changes through the CONNECTIVITY_ACTION broadcast, where no network callback
 * is available.
 */
public final class NetworkReceiverMonitor extends NetworkConnectedMonitor {
    public final Context context;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged();
        }
    };

    public NetworkReceiverMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher, Context context) {
        super(networkMonitor, eventDispatcher);
        this.context = context;
    }

    @Override
    public final void attach() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public final void detach() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so detach must follow a matching attach.
        context.unregisterReceiver(receiver);
    }
}
