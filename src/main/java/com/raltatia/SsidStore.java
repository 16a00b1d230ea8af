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
        ssids.add(unquote(ssid));
    }

    public final synchronized boolean contains(String ssid) {
        return ssid != null && ssids.contains(unquote(ssid));
    }

    private static String unquote(String ssid) {
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
