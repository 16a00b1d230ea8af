/*
 * Holds a WifiManager, running sums of RSSI and of its square, and timestamps; lastTimestamp
 * starts at -1.
 */
package com.raltatia;

import android.net.wifi.WifiManager;

public final class WifiSignalTracker {
    public final WifiManager wifiManager;
    public long lastTimestamp;

    public double rssiSum;
    public double rssiSquaredSum;
    public long lastScanTime;

    public WifiSignalTracker(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.lastTimestamp = -1L;
    }

}
