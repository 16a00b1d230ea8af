/*
 * Runs two jobs directly and collects what they hand to their resultListener. A TracerouteJob is
 * stopped after a short wait to check that its duration and STOP event are measured from when it
 * started. A SchedulerInfoJob is checked for the time, id and trigger type it reports.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JobsTest {
    /**
     * Results from either job are appended here, and each test reads index 0.
     */
    private final List<JobResult> results = new ArrayList<>();

    @Test
    public void tracerouteTimesItsRunFromItsStart() throws Exception {
        EventLog events = new EventLog();
        TracerouteJob job = new TracerouteJob(ApplicationProvider.getApplicationContext(), new TimestampFormat(),
                new TraceController() {
                    public void onFinished() {
                    }

                    public void onInterrupted() {
                    }
                }, events, () -> {
                }, null, null, new MemoryCache(), null, new JobConfig(null));
        job.resultListener = (name, result) -> results.add(result);
        job.execute(1L, "SCREEN_ON", "endpoint", false);
        // The time arguments 1 and 7 would give a duration of 6; the 50 ms sleep makes an
        // elapsed-clock measurement at least 50, which the asserts require.
        Thread.sleep(50);
        job.onStop(7L, "task");
        job.onFinish(7L, "task", "endpoint", false);

        TracerouteResult result = (TracerouteResult) results.get(0);
        assertTrue(result.duration >= 50 && result.duration < 60000);
        JSONObject stop = result.events.getJSONObject(0);
        assertEquals("STOP", stop.getString("NAME"));
        // The event's TIME is also relative to the job's start, so it too falls between 50 and
        // 60000.
        assertTrue(stop.getLong("TIME") >= 50 && stop.getLong("TIME") < 60000);
    }

    @Test
    public void schedulerInfoReportsItsTriggerType() throws Exception {
        SchedulerInfoJob job = new SchedulerInfoJob(new JobConfig(null), time -> "info", new TimestampFormat());
        job.resultListener = (name, result) -> results.add(result);
        job.execute(5L, "SCREEN_ON", "endpoint", false);
        SchedulerInfo info = (SchedulerInfo) results.get(0);
        assertEquals("SCREEN_ON", new TriggerMapConverter().toMap(info).get("TRIGGER_TYPE"));
        // timeOfResult is the time passed to execute, 5, and the job reports id 1.
        assertEquals(5L, info.timeOfResult);
        assertEquals(1L, info.id);
    }
}
