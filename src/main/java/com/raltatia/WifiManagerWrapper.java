/*
 * Reads connection info and scan results through a WifiManager and rethrows any RuntimeException
 * as the checked WifiManagerException, keeping the original as its cause. isAvailable tells
 * whether a manager was obtained at all.
 */
package com.raltatia;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The system WifiManager, with its failures turned into WifiManagerException.
 */
public final class WifiManagerWrapper {
    public final WifiManager wifiManager;

    public WifiManagerWrapper(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * A new wrapper over the application's WifiManager each time, so it never holds a stale
     * context.
     */
    public static WifiManagerWrapper getInstance(Context context) {
        // getSystemService returns null when the device offers no Wi-Fi service, and isAvailable
        // then reports false.
        return new WifiManagerWrapper((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE));
    }

    public final boolean isAvailable() {
        return wifiManager != null;
    }

    public final WifiInfo getConnectionInfo() throws WifiManagerException {
        try {
            // With a null wifiManager the call throws NullPointerException, which is also wrapped
            // as WifiManagerException, so callers should check isAvailable first.
            return wifiManager.getConnectionInfo();
        } catch (RuntimeException e) {
            throw new WifiManagerException("getConnectionInfo failed: " + e.getMessage(), e);
        }
    }

    public final List<ScanResult> getScanResults() throws WifiManagerException {
        try {
            return wifiManager.getScanResults();
        } catch (RuntimeException e) {
            throw new WifiManagerException("getScanResults failed: " + e.getMessage(), e);
        }
    }
}
