package com.raltatia;

import java.util.HashSet;
import java.util.Set;

/**
 * The SSIDs the WIFI_CONNECTED_TO_SSID trigger waits for, stored without the quotes Android puts
 * around them.
 */
public final class SsidStore {
    public final Set<String> ssids = new HashSet<>();

    public final synchronized void add(String ssid) {
        ssids.add(WifiInfoUtils.unquote(ssid));
    }

    public final synchronized boolean contains(String ssid) {
        return ssid != null && ssids.contains(WifiInfoUtils.unquote(ssid));
    }
}
