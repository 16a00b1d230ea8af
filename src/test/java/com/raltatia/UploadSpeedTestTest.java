/*
 * Runs an upload speed test against an upload sink server on this machine, whose URL is stored in
 * the UploadURL preference before each test. While the test runs, the main looper's clock moves
 * forward in 10 ms steps until onFinished counts down the latch. The test then checks the reported
 * bytes and speed, that the sink received data, and that event times in the stop log are measured
 * from the test's start. Each test closes its own sink afterwards.
 */
package com.raltatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.localserver.UploadSinkServer;
import com.raltatia.sdk.common.measurements.speedtest.BaseSpeedTest;
import com.raltatia.sdk.common.measurements.speedtest.SpeedMeasurementResult;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadSpeedTestTest {
    private UploadSinkServer sink;

    @Before
    public void setUp() throws Exception {
        // A new sink for each test, closed in tearDown.
        sink = new UploadSinkServer();
        // The SDK's upload URL setting points at the sink on this machine.
        NetworkUtils.putStringPreference(ApplicationProvider.getApplicationContext(), "UploadURL", sink.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        sink.close();
    }

    @Test
    public void uploadsToTheLocalSinkAndReportsBytesAndSpeed() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        EventLog events = new EventLog();
        // An hour of uptime before the test, so times since boot and since the start differ.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        UploadSpeedTest upload = new UploadSpeedTest(1000, 2, new ServerSelectionConfig(), null, events, null, null,
                -1, 0, -1, 0, null, null, Executors.defaultThreadFactory());
        // The request is replaced with a chunked request to the URL read back from the preference,
        // so the upload goes to the sink.
        upload.request = new ChunkedUploadRequest(new UrlConfig(NetworkUtils.getStringPreference(context, null, "UploadURL")));
        // Only onFinished counts this down, so a zero count means the test finished.
        CountDownLatch done = new CountDownLatch(1);
        upload.progressListener = new BaseSpeedTest.ProgressListener() {
            public void onTransferStarted(SpeedMeasurementResult result) {
            }

            public void onProgress(SpeedMeasurementResult result) {
            }

            public void onFinished(SpeedMeasurementResult result) {
                done.countDown();
            }
        };
        upload.startTest(BaseSpeedTest.TestType.UPLOAD);
        // Robolectric's clock stands still unless moved: move it along with real time.
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass waits up to 10 ms of real time on the latch and then advances the looper 10
        // ms, for at most 10 seconds in all.
        while (!done.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails if the deadline passed before onFinished ran.
        assertTrue(done.getCount() == 0);

        SpeedMeasurementResult result = upload.measurementResult;
        assertTrue(result.appBytes > 0);
        assertTrue(result.getAppSpeed() > 0);
        // The sink may count incoming bytes after the client has finished, so it gets 300 ms
        // before its count is checked.
        Thread.sleep(300);
        assertTrue(sink.bytesReceived.get() > 0);

        // Event times count from the test's start, not from boot.
        JSONArray log = new JSONArray(upload.stopTest());
        // The hour of idling before the start means a time counted from boot would be at least
        // 3600000 ms, so a value under 60000 must be counted from the start.
        long stopTime = log.getJSONObject(log.length() - 1).getLong("TIME");
        assertTrue(stopTime >= 0 && stopTime < 60000);
    }
}
