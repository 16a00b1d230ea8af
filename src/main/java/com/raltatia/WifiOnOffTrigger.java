/*
 * Matches a Wi-Fi on or off trigger from the transports the monitor's NetworkMonitor2 reports when
 * matches is called. The event passed in is not read.
 */
package com.raltatia;

import android.net.NetworkCapabilities;

import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.data.trigger.WifiOnOffTriggerType;

/**
 * The monitor sees Wi-Fi only through the default network, so ON holds while Wi-Fi carries it.
 */
public final class WifiOnOffTrigger extends BaseTrigger {
    public final WifiOnOffTriggerType onOffType;
    public final WifiOnOffMonitor monitor;

    public WifiOnOffTrigger(WifiOnOffTriggerType onOffType, WifiOnOffMonitor monitor) {
        super(monitor);
        this.onOffType = onOffType;
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        boolean on = monitor.networkMonitor.getTransports().contains(NetworkCapabilities.TRANSPORT_WIFI);
        // ON matches while TRANSPORT_WIFI is present. Any other type, OFF included, matches while
        // it is absent.
        return onOffType == WifiOnOffTriggerType.ON ? on : !on;
    }

    @Override
    public final TriggerType getTriggerType() {
        return onOffType.getTriggerType();
    }
}
