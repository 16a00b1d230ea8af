/*
 * Reads DHCP lease details from WifiManager and exposes each field as a nullable Integer. Every
 * getter calls getDhcpInfo afresh, so each reflects the lease at that moment. A getter returns
 * null when the VersionChecker reports no support or when no WifiManager was supplied.
 */
package com.raltatia;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

public final class DhcpInfoSource implements DhcpSource {
    public final WifiManager wifiManager;
    public final VersionChecker versionChecker;

    public DhcpInfoSource(WifiManager wifiManager, VersionChecker versionChecker) {
        this.wifiManager = wifiManager;
        this.versionChecker = versionChecker;
    }

    @Override
    public final Integer getGateway() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        // DhcpInfo holds addresses as int values; the raw int is boxed unchanged, with no
        // conversion to dotted notation.
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.gateway);
    }

    @Override
    public final Integer getServerAddress() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.serverAddress);
    }

    @Override
    public final Integer getDns2() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.dns2);
    }

    @Override
    public final Integer getLeaseDuration() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.leaseDuration);
    }

    @Override
    public final Integer getIpAddress() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.ipAddress);
    }

    @Override
    public final Integer getDns1() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.dns1);
    }

    @Override
    public final Integer getNetmask() {
        DhcpInfo dhcpInfo = getDhcpInfo();
        return dhcpInfo == null ? null : Integer.valueOf(dhcpInfo.netmask);
    }

    /**
     * Returns null rather than throwing, so callers need one null check. Two getters called in a
     * row can see different snapshots if the lease changes between them.
     */
    public final DhcpInfo getDhcpInfo() {
        // The version check runs first, so WifiManager is never touched on unsupported versions.
        if (this.versionChecker.isSupported()) {
            WifiManager wifiManager2 = this.wifiManager;
            if (wifiManager2 != null) {
                return wifiManager2.getDhcpInfo();
            }
        }
        return null;
    }
}
