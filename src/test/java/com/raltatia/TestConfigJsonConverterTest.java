/*
 * Round-trips two audio test configs through the converter, then removes one key from the second
 * element. That one bad element makes fromJson return an empty list and log one exception, instead
 * of returning the valid first element. Each test instance has its own converter, whose logger
 * collects exceptions in logged.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestConfigJsonConverterTest {
    private final List<Exception> logged = new ArrayList<>();

    private final TestConfigJsonConverter converter = new TestConfigJsonConverter(new ErrorLogger() {
        @Override
        public void logError(String message) {
        }

        @Override
        public void logException(Exception e) {
            logged.add(e);
        }
    });

    @Test
    public void roundTripsEveryFieldAndDropsAllOnOneBadElement() throws Exception {
        // The first config's nine values are all different, so any two fields swapped in
        // conversion would fail the list comparison below.
        JSONArray json = converter.toJson(Arrays.asList(
                new AudioConfig(1, 2, 3, 4, 5, 6, 24, "opus-24kbps", "127.0.0.1"),
                new AudioConfig(9, 8, 7, 6, 5, 4, 64, "g711", "127.0.0.1")));

        List<? extends AudioConfig> back = converter.fromJson(new JSONArray(json.toString()));

        assertEquals(2, back.size());
        AudioConfig first = back.get(0);
        // The nine fields are compared in constructor order in one assertion.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 24, "opus-24kbps", "127.0.0.1"),
                Arrays.asList(first.echoFactor, first.localPort, first.numberPacketsToSend, first.packetHeaderSizeBytes,
                        first.payloadLengthBytes, first.remotePort, first.targetSendRateKbps, first.testName, first.url));
        assertEquals("g711", back.get(1).testName);

        // The JSON array is the converter's own output, changed in place, so only the second
        // element lacks remote_port.
        json.getJSONObject(1).remove("remote_port");
        // The whole list is dropped, not just the bad element.
        assertTrue(converter.fromJson(json).isEmpty());
        assertEquals(1, logged.size());
    }
}
