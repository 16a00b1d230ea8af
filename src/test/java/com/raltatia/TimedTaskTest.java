/*
 * Tests two things. Tasks added to a CancelHandler are limited by their TimingConfig count. An IP
 * detector callback copies the detected address and host into its speed test task's result and
 * logs an event for each callback.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimedTaskTest {

    @Test
    public void theConfiguredCountIsTheTimeLimit() throws Exception {
        EventLog log = new EventLog();
        TimingConfig config = new TimingConfig(50L);
        CancelHandler handler = new CancelHandler();
        handler.addTask(new TimedRecordWrapper(config, log));
        // A count of 0 sets no limit: that task never runs.
        handler.addTask(new TimedRecordWrapper(new TimingConfig(0L), log));
        // Polls for up to 5 seconds for the first event instead of sleeping for a fixed time.
        long deadline = System.currentTimeMillis() + 5000;
        while (log.events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // The extra 100 ms gives a second event time to arrive, so a count of exactly one shows
        // that the task with a count of 0 logged nothing.
        Thread.sleep(100);
        assertEquals(1, log.events.size());
        assertEquals("TIMED_OUT", log.events.get(0).name);
    }

    @Test
    public void theDetectedAddressGoesIntoTheSpeedTestResult() {
        EventLog log = new EventLog();
        SpeedTestTask task = new SpeedTestTask(() -> 1000L, log);
        IpDetectorCallback callback = new IpDetectorCallback(task);
        callback.onIpDetected("192.0.2.9", "speed.local", null);
        // An error after a detection still logs its own event, and the detected address and host
        // stay in the result.
        callback.onIpError();
        assertEquals("192.0.2.9", task.result.ipAddress);
        assertEquals("speed.local", task.result.host);
        assertEquals("IP_HOST_DETECTED", log.events.get(0).name);
        assertTrue(log.events.get(1).name.equals("IP_HOST_ERROR"));
    }
}
