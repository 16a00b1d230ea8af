/*
 * Tests how download, upload and QoS server addresses are chosen, returned in that order. When a
 * location is known, the nearest entry under qtServers supplies its addresses, and any slot it
 * lacks comes from the config's own addresses. Without a location, the config's own three
 * addresses are used. The location comes from static DeviceHelper fields, which are restored after
 * each test.
 */
package com.raltatia;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestServerSelectorTest {

    /**
     * The config's own addresses all use port 1, so any value with port 1 in a result came from
     * the config and not from qtServers.
     */
    private static TestConfig config(JSONObject qtServers) {
        return new TestConfig(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(),
                SdkLogLevel.values()[0], 0, 0, 0L, 0L, "t", qtServers, "http://127.0.0.1:1/down",
                "http://127.0.0.1:1/up", "POST", "127.0.0.1:1", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @After
    public void forgetLocation() {
        DeviceHelper.locationEnabled = false;
        // These are the same values the no-location case below uses.
        DeviceHelper.lastLatitude = -32768;
        DeviceHelper.lastLongitude = -32768;
    }

    @Test
    public void picksTheNearestServerAndFillsItsMissingSlotsFromTheConfig() throws Exception {
        // London has all three addresses, and Paris has only a download URL. The device at 48.8,
        // 2.3 is about 0.1 degrees from Paris and about 3 degrees from London, so Paris wins. Its
        // download URL is used, and the upload and QoS slots come from the config.
        JSONObject qtServers = new JSONObject().put("qtServers", new JSONArray()
                .put(new JSONObject().put("latitude", 51.5).put("longitude", -0.1)
                        .put("downloadThroughputTestUrl", "http://127.0.0.1:2/london")
                        .put("uploadThroughputTestUrl", "http://127.0.0.1:2/london-up")
                        .put("qosServerResponseTestUrl", "127.0.0.1:2"))
                .put(new JSONObject().put("latitude", 48.9).put("longitude", 2.35)
                        .put("downloadThroughputTestUrl", "http://127.0.0.1:3/paris")));
        DeviceHelper.locationEnabled = true;
        DeviceHelper.lastLatitude = 48.8;
        DeviceHelper.lastLongitude = 2.3;

        assertArrayEquals(new String[]{"http://127.0.0.1:3/paris", "http://127.0.0.1:1/up", "127.0.0.1:1"},
                TestServerSelector.getServerAddresses(config(qtServers)));

        // no location: the config's own servers
        DeviceHelper.locationEnabled = false;
        // The latitude is cleared as well as the enabled flag.
        DeviceHelper.lastLatitude = -32768;
        assertArrayEquals(new String[]{"http://127.0.0.1:1/down", "http://127.0.0.1:1/up", "127.0.0.1:1"},
                TestServerSelector.getServerAddresses(config(qtServers)));
    }
}
