package com.raltatia;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Reads WifiConnectionInfo's fields from the connection info and the scan results. A value that
 * cannot be read is "-32768" (text) or -32768 (number), as WifiConnectionInfo writes them.
 */
public final class WifiInfoUtils {
    // WifiInfo's INVALID_RSSI, which the platform keeps hidden
    private static final int INVALID_RSSI = -127;

    private WifiInfoUtils() {
    }

    /**
     * The SSID without the quotes the platform puts around it; "-32768" when it is hidden.
     */
    public static String getSsid(Context context, WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "-32768";
        }
        return unquote(ssid);
    }

    /**
     * The SSID without the quotes the platform puts around it.
     */
    public static String unquote(String ssid) {
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getBssid(Context context, WifiInfo info) {
        String bssid = info.getBSSID();
        return bssid != null ? bssid : "-32768";
    }

    /**
     * The connection's RSSI; when the platform has none, the level of the scanned access point with
     * the same BSSID, else -32768.
     */
    public static int getRssi(Context context, WifiInfo info, List scanResults) {
        int rssi = info.getRssi();
        if (rssi != INVALID_RSSI) {
            return rssi;
        }
        if (scanResults != null && info.getBSSID() != null) {
            for (Object item : scanResults) {
                ScanResult result = (ScanResult) item;
                if (info.getBSSID().equalsIgnoreCase(result.BSSID)) {
                    return result.level;
                }
            }
        }
        return -32768;
    }

    /**
     * How many scanned access points broadcast the connected SSID. Without location access no scan
     * was fetched (NOT_PERFORMED); without scan results the count is UNKNOWN.
     */
    public static int getCellNeighborCount(List scanResults, boolean canAccessLocation, String ssid) {
        if (!canAccessLocation) {
            return WifiScanStatus.NOT_PERFORMED.getValue();
        }
        if (scanResults == null) {
            return WifiScanStatus.UNKNOWN.getValue();
        }
        int count = 0;
        for (Object item : scanResults) {
            if (ssid.equals(((ScanResult) item).SSID)) {
                count++;
            }
        }
        return count;
    }

    public static int getLinkSpeed(Context context, WifiInfo info) {
        return info.getLinkSpeed();
    }

    /**
     * The IPv4 address the platform gives as an int (lowest byte first) in dotted form.
     */
    public static String getIpAddress(Context context, WifiInfo info) {
        int ip = info.getIpAddress();
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    public static int getNetworkId(WifiInfo info) {
        return info.getNetworkId();
    }
}
