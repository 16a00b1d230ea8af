/*
 * Reports changes of the default network by registering its own default-network callback through
 * the registrar on attach and removing it on detach. Both onAvailable and onLost call
 * onNetworkChanged, which queues CONNECTIVITY_STATE_UPDATED on the dispatcher, so which of the two
 * happened is not passed on.
 */
package com.raltatia;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Hears of connectivity changes through a default-network callback (API 24 and later).
 */
public final class NetworkCallbackMonitor extends NetworkConnectedMonitor {
    public final NetworkCallbackRegistrar networkCallbackRegistrar;
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            onNetworkChanged();
        }

        @Override
        public void onLost(Network network) {
            onNetworkChanged();
        }
    };

    public NetworkCallbackMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher, NetworkCallbackRegistrar networkCallbackRegistrar) {
        super(networkMonitor, eventDispatcher);
        this.networkCallbackRegistrar = networkCallbackRegistrar;
    }

    @Override
    public final void attach() {
        // Replaces the base attach, so this form never joins networkMonitor's capabilities
        // listeners; the same callback instance goes to both register and unregister.
        networkCallbackRegistrar.register(networkCallback);
    }

    @Override
    public final void detach() {
        networkCallbackRegistrar.unregister(networkCallback);
    }
}
