/*
 * Decides whether a Wi-Fi connection trigger holds by reading the transports and network name from
 * the monitor's NetworkMonitor2 when matches is called, not from the event passed in. The trigger
 * type it reports comes from its configured connection type.
 */
package com.raltatia;

import android.net.NetworkCapabilities;

import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.data.trigger.WifiConnectedTriggerType;

/**
 * CONNECTED holds on a Wi-Fi default network, CONNECTED_TO_SSID on one whose SSID is in the store,
 * DISCONNECTED on any other.
 */
public final class WifiConnectedTrigger extends BaseTrigger {
    public final WifiConnectedTriggerType connectedType;
    public final WifiConnectionMonitor monitor;
    public final SsidStore ssidStore;

    public WifiConnectedTrigger(WifiConnectedTriggerType connectedType, WifiConnectionMonitor monitor, SsidStore ssidStore) {
        super(monitor);
        this.connectedType = connectedType;
        this.monitor = monitor;
        this.ssidStore = ssidStore;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        // Wi-Fi counts as connected only when TRANSPORT_WIFI is among the transports the monitor
        // reports.
        boolean onWifi = monitor.networkMonitor.getTransports().contains(NetworkCapabilities.TRANSPORT_WIFI);
        switch (connectedType) {
            case CONNECTED:
                return onWifi;
            case CONNECTED_TO_SSID:
                return onWifi && ssidStore.contains(monitor.networkMonitor.getNetworkName());
            // Any other connection type, including DISCONNECTED, matches when Wi-Fi is not a
            // transport.
            default:
                return !onWifi;
        }
    }

    @Override
    public final TriggerType getTriggerType() {
        return connectedType.getTriggerType();
    }
}
