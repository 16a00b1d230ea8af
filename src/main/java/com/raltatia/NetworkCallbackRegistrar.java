/*
 * Registers and unregisters a default-network callback on ConnectivityManager. Unregistering works
 * only with the instance that was registered, so callers keep that instance and pass it to both.
 */
package com.raltatia;

import android.net.ConnectivityManager;

public final class NetworkCallbackRegistrar {
    public final ConnectivityManager connectivityManager;

    public NetworkCallbackRegistrar(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final void register(ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public final void unregister(ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
