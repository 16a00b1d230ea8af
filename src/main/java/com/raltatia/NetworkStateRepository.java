/*
 * Answers connectivity queries from ConnectivityManager on each call and passes default-network
 * callbacks to two listener lists. Every add or remove of either kind of listener runs
 * updateCallback, which keeps one callback registered exactly while at least one list is
 * non-empty. onAvailable goes to the available listeners and onCapabilitiesChanged to the
 * capabilities listeners; other callback events are not forwarded. Queries read the active
 * network's capabilities or its NetworkInfo, and give null, zero, DISCONNECTED or an empty list
 * when there is no active network.
 */
package com.raltatia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.raltatia.sdk.domain.model.TransportState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's default network as ConnectivityManager reports it. The default-network callback is
 * registered while any listener is attached and passes availability and capability changes on.
 */
public final class NetworkStateRepository implements NetworkMonitor2 {
    public final ConnectivityManager connectivityManager;
    /**
     * Copy-on-write lists let the callback thread iterate while listeners are added or removed,
     * with no lock.
     */
    public final CopyOnWriteArrayList<NetworkAvailableListener> availableListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<NetworkCapabilitiesListener> capabilitiesListeners = new CopyOnWriteArrayList<>();
    /**
     * Read and written only inside updateCallback's lock; true while networkCallback is registered
     * with ConnectivityManager.
     */
    public boolean callbackRegistered;

    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            for (NetworkAvailableListener listener : availableListeners) {
                listener.onNetworkAvailable(network);
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            for (NetworkCapabilitiesListener listener : capabilitiesListeners) {
                listener.onCapabilitiesChanged(network, networkCapabilities);
            }
        }
    };

    public NetworkStateRepository(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Synchronized so two concurrent adds or removes cannot both register or both unregister. E.g.
     * adding the first capabilities listener registers; removing it while an available listener
     * remains keeps the callback.
     */
    private synchronized void updateCallback() {
        boolean wanted = !availableListeners.isEmpty() || !capabilitiesListeners.isEmpty();
        if (wanted && !callbackRegistered) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            callbackRegistered = true;
        } else if (!wanted && callbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            callbackRegistered = false;
        }
    }

    /**
     * Null when there is no active network or ConnectivityManager has no capabilities for it.
     */
    private NetworkCapabilities capabilities() {
        Network network = connectivityManager.getActiveNetwork();
        return network == null ? null : connectivityManager.getNetworkCapabilities(network);
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * CONNECTED while there is any default network.
     */
    @Override
    public TransportState getCurrentTransport() {
        return capabilities() != null ? TransportState.CONNECTED : TransportState.DISCONNECTED;
    }

    @Override
    public void addNetworkCapabilitiesListener(NetworkCapabilitiesListener listener) {
        // A listener already present is not added again, so a single remove drops it fully.
        if (!capabilitiesListeners.contains(listener)) {
            capabilitiesListeners.add(listener);
        }
        // Called even when nothing was added; updateCallback acts only when the need for the
        // callback changes.
        updateCallback();
    }

    @Override
    public void removeNetworkCapabilitiesListener(NetworkCapabilitiesListener listener) {
        capabilitiesListeners.remove(listener);
        updateCallback();
    }

    @Override
    public void addNetworkAvailableListener(NetworkAvailableListener listener) {
        if (!availableListeners.contains(listener)) {
            availableListeners.add(listener);
        }
        updateCallback();
    }

    @Override
    public void removeNetworkAvailableListener(NetworkAvailableListener listener) {
        availableListeners.remove(listener);
        updateCallback();
    }

    @Override
    public int getNetworkScore() {
        NetworkCapabilities capabilities = capabilities();
        // SIGNAL_STRENGTH_UNSPECIFIED without an active network; otherwise the network's own
        // signal strength, which may itself be unspecified.
        return capabilities == null ? NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED : capabilities.getSignalStrength();
    }

    @Override
    public Integer getNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null ? null : info.getType();
    }

    /**
     * The cellular transport: CONNECTED while the default network is a cellular one.
     */
    @Override
    public TransportState getTransportState() {
        NetworkCapabilities capabilities = capabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ? TransportState.CONNECTED : TransportState.DISCONNECTED;
    }

    @Override
    public Boolean isNetworkValidated() {
        NetworkCapabilities capabilities = capabilities();
        // Null means there is no active network to ask, distinct from an unvalidated one (false).
        return capabilities == null ? null : capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @Override
    public int getCapabilityCount() {
        NetworkCapabilities capabilities = capabilities();
        // Counts the capability constants set on the active network; 0 without one.
        return capabilities == null ? 0 : capabilities.getCapabilities().length;
    }

    /**
     * The NetworkCapabilities TRANSPORT_ constants of the default network.
     */
    @Override
    public List getTransports() {
        List<Integer> transports = new ArrayList<>();
        NetworkCapabilities capabilities = capabilities();
        if (capabilities != null) {
            // Probes each constant from TRANSPORT_CELLULAR to TRANSPORT_USB in turn; e.g. a Wi-Fi
            // network gives a list holding TRANSPORT_WIFI.
            for (int transport = NetworkCapabilities.TRANSPORT_CELLULAR; transport <= NetworkCapabilities.TRANSPORT_USB; transport++) {
                if (capabilities.hasTransport(transport)) {
                    transports.add(transport);
                }
            }
        }
        return transports;
    }

    @Override
    public Boolean isMetered() {
        NetworkCapabilities capabilities = capabilities();
        // Metered means NOT_METERED is absent; null when there is no active network.
        return capabilities == null ? null : !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    /**
     * The SSID on Wi-Fi or the APN on cellular, as the active network's extra info gives it.
     */
    @Override
    public String getNetworkName() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null ? null : info.getExtraInfo();
    }

    @Override
    public boolean isActive() {
        // Whether ConnectivityManager sees the default network as currently active, that is,
        // moving data.
        return connectivityManager.isDefaultNetworkActive();
    }
}
