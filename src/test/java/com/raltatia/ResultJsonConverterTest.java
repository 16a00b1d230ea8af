/*
 * Checks that each result converter writes a result to JSON and reads it back with its fields
 * intact. Upload throughput results use their own prefixed keys and leave out a null diagnostics
 * field. App metadata, public IP, Wi-Fi information element and scheduler results each go through
 * their own converter and back. Every test builds a value with distinct field values, converts it
 * both ways, casts the result to the expected type, and compares fields one by one.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultJsonConverterTest {

    @Test
    public void uploadResultRoundTripsWithItsOwnKeys() throws Exception {
        // Only one constructor argument is null, and the assertions below expect the diagnostics
        // field to be missing from the JSON and null after reading back. The 812.5 and 800.0
        // differ, so the speed check shows which of them is written under THROUGHPUT_UPLOAD_SPEED.
        ThroughputUploadResult in = new ThroughputUploadResult(1, 2, "task", 3, "endpoint", "UPLOAD_SPEED",
                812.5, 800.0, "sink", 4, 5000, 0, 12, 30, null, "edge", "[1,2]", "[10,20]", "[]");
        JSONObject json = new ThroughputUploadConverter().toJson(in);
        assertEquals(812.5, json.getDouble("THROUGHPUT_UPLOAD_SPEED"), 0);
        // A null field is left out of the JSON entirely, not written as a JSON null.
        assertFalse(json.has("THROUGHPUT_UPLOAD_AWS_DIAGNOSTICS"));

        // Reparsing the printed string checks that the output survives text form, not just the
        // in-memory object.
        ThroughputUploadResult out = (ThroughputUploadResult) new ThroughputUploadConverter().fromJson(new JSONObject(json.toString()));
        assertEquals(in.taskName, out.taskName);
        assertEquals(in.timeOfResult, out.timeOfResult);
        assertEquals(in.testSize, out.testSize);
        assertEquals(in.dnsLookupTime, out.dnsLookupTime);
        assertEquals(in.ttfa, out.ttfa);
        assertEquals(in.cumulativeBytes, out.cumulativeBytes);
        // A key missing from the JSON reads back as null.
        assertNull(out.awsDiagnostics);
    }

    @Test
    public void metadataRoundTripsAndKeepsItsTime() {
        AppMetadata in = new AppMetadata(1, 2, "task", "REFLECTION", "endpoint", 99, "1.0", "dc", 17, "15", "35", 7,
                "cohort", 3, 4, "hash", "{}");
        AppMetadata out = (AppMetadata) new ReportJsonSerializer().fromJson(new ReportJsonSerializer().toJson(in));
        // 99 is the time given to the constructor, so this shows the serializer restores the
        // stored time and does not stamp a new one.
        assertEquals(99, out.time);
        assertEquals(in.dbVersionCode, out.dbVersionCode);
        assertEquals(in.clientVersionCode, out.clientVersionCode);
        assertEquals(in.reflection, out.reflection);
    }

    @Test
    public void publicIpAndInformationElementsRoundTrip() {
        NetworkInfo ip = (NetworkInfo) new ResultJsonAdapter().fromJson(
                new ResultJsonAdapter().toJson(new NetworkInfo(1, 2, "task", "PUBLIC_IP", "endpoint", 5, "192.0.2.1")));
        assertEquals("192.0.2.1", ip.publicIp);
        assertEquals(5, ip.timeOfResult);
        assertEquals("endpoint", ip.dataEndpoint);

        WifiInformationElements elements = (WifiInformationElements) new WifiInfoConverter().fromJson(
                new WifiInfoConverter().toJson(new WifiInformationElements(1, 2, "task", 5, "endpoint", "WIFI", null)));
        // A null list of elements comes back null, not as an empty value.
        assertNull(elements.wifiInformationElements);
        assertEquals("WIFI", elements.jobType);

        SchedulerInfo info = (SchedulerInfo) new JobResultJsonConverter().fromJson(
                new JobResultJsonConverter().toJson(new SchedulerInfo(1, 2, "task", "SCHEDULER_INFO", 5, "endpoint", "SCREEN_ON")));
        assertEquals("SCREEN_ON", info.triggerType);
        assertEquals(5, info.timeOfResult);
    }
}
