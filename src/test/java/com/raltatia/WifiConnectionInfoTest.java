/*
 * Sets up a fake Wi-Fi connection, three scan results and an active Wi-Fi network with Robolectric
 * shadows, then builds WifiConnectionInfo from them. Tests check the connection fields, the access
 * point count for the connected SSID, the session fields read through DatabaseConnection's
 * context, and the placeholders left for an unknown network type. They also check that
 * TestResultData keeps a user agent only when the configured permission state allows it. The
 * static context and config fields are cleared after each test.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.sdk.framework.DatabaseConnection;

import java.net.InetAddress;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiConnectionInfoTest {
    private Application app;

    @Before
    public void connectToWifi() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The session fields are read through DatabaseConnection, so its static context must point
        // at this application.
        DatabaseConnection.context = app;
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setNetworkId(7);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(info);
        // Two scan results share the connected SSID "home" on different BSSIDs, and the third is
        // "cafe", so the count for the connected SSID is 2.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "", -55, 2412),
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:02", "", -70, 5180),
                ShadowScanResult.newInstance("cafe", "aa:bb:cc:dd:ee:03", "", -80, 2437)));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected Wi-Fi network, which the first test expects to be
        // reported as not metered.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void clearContext() {
        DatabaseConnection.context = null;
        // getConfig returns shared state, so each field set by a test is put back here.
        DatabaseConnection.getConfig().stateSetting = null;
        DatabaseConnection.getConfig().enabledWhenPermitted = false;
        DatabaseConnection.getConfig().enabledWhenNotPermitted = false;
    }

    @Test
    public void readsTheConnectionAndCountsAccessPointsOfItsSsid() throws Exception {
        // With fine location granted, the scan results are counted; without it, the next test gets
        // the not-performed value.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        WifiConnectionInfo wifi = new WifiConnectionInfo(app, 1000L, NetworkType.TYPE_WIFI);

        assertEquals("home", wifi.ssid);
        assertEquals("aa:bb:cc:dd:ee:01", wifi.bssid);
        assertEquals(-55, wifi.rssi);
        // Both "home" access points are counted, and "cafe" is not.
        assertEquals(2, wifi.cellNeighbors);
        assertEquals(144, wifi.linkSpeed);
        assertEquals("192.168.1.23", wifi.ipAddress);
        assertEquals(7, wifi.networkId);
        // the session part, read through the SDK's context
        assertEquals(1000L, wifi.startTime);
        assertTrue(wifi.sessionId > 0);
        assertEquals(MeteredStatus.NOT_METERED.getValue(), wifi.connectionType);
        assertEquals(3, new JSONArray(wifi.deviceInfo).length());
        // The SIM info differs from "[1]", which is the placeholder seen for an unknown network
        // type below.
        assertNotEquals("[1]", wifi.simInfo);
    }

    @Test
    public void withoutLocationNoScanIsCountedAndAnUnknownTypeKeepsThePlaceholders() {
        // No permission is granted here, yet the SSID is still read from the connection info.
        WifiConnectionInfo wifi = new WifiConnectionInfo(app, 1000L, NetworkType.TYPE_WIFI);
        assertEquals("home", wifi.ssid);
        assertEquals(WifiScanStatus.NOT_PERFORMED.getValue(), wifi.cellNeighbors);

        WifiConnectionInfo unknown = new WifiConnectionInfo(app, 1000L, NetworkType.UNKNOWN);
        // An unknown type reads nothing, so each field keeps its placeholder.
        assertEquals("-16384", unknown.ssid);
        assertEquals("[]", unknown.deviceInfo);
        assertEquals("[1]", unknown.simInfo);
        assertEquals(MeteredStatus.NOT_PERFORMED.getValue(), unknown.connectionType);
    }

    @Test
    public void aResultKeepsTheUserAgentOnlyWhereTheConfigAllowsItsPermissionState() {
        // The config keeps the user agent only while fine location is granted, which it is not
        // yet, so the placeholder stays.
        DatabaseConnection.getConfig().stateSetting = Manifest.permission.ACCESS_FINE_LOCATION;
        DatabaseConnection.getConfig().enabledWhenPermitted = true;
        TestResultData result = new TestResultData(false);

        result.setUserAgent("agent/1");
        assertEquals("-16384", result.userAgent);

        // Once the permission is granted, the same call keeps the value.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        result.setUserAgent("agent/1");
        assertEquals("agent/1", result.userAgent);
    }
}
