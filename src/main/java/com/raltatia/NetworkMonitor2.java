/*
 * Exposes the current network's state and lets callers subscribe to availability and capability
 * changes through the nested listener types. CellularNetworkMonitor relies on the availability
 * listener pair and on getTransportState.
 */
package com.raltatia;

import android.net.Network;
import android.net.NetworkCapabilities;

import com.raltatia.sdk.domain.model.TransportState;

import java.util.List;

public interface NetworkMonitor2 {
    boolean isConnected();

    TransportState getCurrentTransport();

    void addNetworkCapabilitiesListener(NetworkCapabilitiesListener listener);

    void removeNetworkCapabilitiesListener(NetworkCapabilitiesListener listener);

    void addNetworkAvailableListener(NetworkAvailableListener listener);

    void removeNetworkAvailableListener(NetworkAvailableListener listener);

    int getNetworkScore();

    Integer getNetworkType();

    TransportState getTransportState();

    Boolean isNetworkValidated();

    int getCapabilityCount();

    List getTransports();

    Boolean isMetered();

    String getNetworkName();

    boolean isActive();

    interface BooleanListener {
        void onValueChanged(boolean value);
    }

    /**
     * Called with the network that became available. CellularNetworkMonitor ignores the argument
     * and only queues an event.
     */
    interface NetworkAvailableListener {
        void onNetworkAvailable(Network network);
    }

    interface NetworkCapabilitiesListener {
        void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities);
    }
}
