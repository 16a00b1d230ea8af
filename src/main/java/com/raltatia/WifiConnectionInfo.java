package com.raltatia;

import android.content.Context;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Holds information about the current WiFi connection.
 *
 * The fields keep placeholder values when the connection type is unknown, and are set to error
 * values when the WiFi information cannot be read.
 */
public final class WifiConnectionInfo extends TestSession {
    /**
     * The network SSID.
     */
    public String ssid;

    /**
     * The BSSID of the access point.
     */
    public String bssid;

    /**
     * The received signal strength indicator of the current WiFi network.
     */
    public int rssi;

    /**
     * Value derived from the scan results, or a status value when it could not be gathered.
     */
    public int cellNeighbors;

    /**
     * The current link speed.
     */
    public int linkSpeed;

    /**
     * The current IP address of the network.
     */
    public String ipAddress;

    /**
     * The current network id of the network in use.
     */
    public int networkId;

    public WifiConnectionInfo(Context context, long now, NetworkType connType) {
        super(now, connType, connType == NetworkType.UNKNOWN);
        // Placeholder values used until the WiFi information is gathered
        ssid = "-16384";
        bssid = "-16384";
        rssi = -32768;
        cellNeighbors = WifiScanStatus.NOT_PERFORMED.getValue();
        linkSpeed = WifiStatus.NOT_PERFORMED.getValue();
        ipAddress = "-16384";
        networkId = SecurityType.NOT_PERFORMED.getValue();
        // For an unknown connection type the placeholders are kept and no system service is
        // queried.
        if (connType == NetworkType.UNKNOWN) {
            return;
        }

        WifiManagerWrapper wifiManager = WifiManagerWrapper.getInstance(context);
        // Without the manager every field is set to its error value before returning.
        if (!wifiManager.isAvailable()) {
            markUnavailable();
            Logger.log(LogLevel.ERROR.low, "TUConnection_WIFI_Info",
                    "WifiManager system service could not " +
                            "be acquired when creating WiFi info object", null);
            return;
        }

        List scanResults = null;

        /* connectionInfo acts as a signal that Wifi is enabled and connected to an access point */
        WifiInfo connectionInfo = null;
        // The permission result is read once so the scan fetch and the neighbor count below agree
        // on it.
        boolean canAccessLocation = JsonListParser.hasPermission(context);
        try {
            connectionInfo = wifiManager.getConnectionInfo();

            // Scan results are only fetched when the permission check passes
            if (canAccessLocation) {
                scanResults = wifiManager.getScanResults();
            }
        } catch (WifiManagerException ex) {
            Logger.log(LogLevel.WARNING.high, "TUConnection_WIFI_Info", StringBuilderFactory.
                    create("TUWifiManagerException failed to get WifiInfo: ").append(ex.getMessage()).toString(), ex);
        }

        // If we do not have connectionInfo, we can assume Wifi is not available
        if (connectionInfo == null) {
            markUnavailable();
            return;
        }

        // scanResults may be null here, either without permission or after an exception.
        ssid = WifiInfoUtils.getSsid(context, connectionInfo);
        bssid = WifiInfoUtils.getBssid(context, connectionInfo);
        rssi = WifiInfoUtils.getRssi(context, connectionInfo, scanResults);
        cellNeighbors = WifiInfoUtils.getCellNeighborCount(scanResults, canAccessLocation, ssid);
        linkSpeed = WifiInfoUtils.getLinkSpeed(context, connectionInfo);
        ipAddress = WifiInfoUtils.getIpAddress(context, connectionInfo);
        networkId = WifiInfoUtils.getNetworkId(connectionInfo);
    }

    /**
     * This overwrites every field, including any real values already gathered.
     */
    public final void markUnavailable() {
        ssid = "-32768";
        bssid = "-32768";
        rssi = -32768;
        cellNeighbors = WifiScanStatus.UNKNOWN.getValue();
        linkSpeed = WifiStatus.ERROR.getValue();
        ipAddress = "-32768";
        networkId = SecurityType.ERROR.getValue();
    }
}
