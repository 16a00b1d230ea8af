/*
 * Runs a traceroute test on top of BaseJob. execute records the start time after the base class
 * runs. onFinish tears down the timer, the timer tracker and any running probe, then packages the
 * collected hops, session data and elapsed time into a TracerouteResult for the result listener.
 * onStop logs an interruption event and notifies the trace controller before the base stop runs.
 * Event offsets and the duration are both measured from startTime, so execute must run first for
 * them to be meaningful.
 */
package com.raltatia;

import android.content.Context;

import com.raltatia.sdk.data.job.JobType;
import com.raltatia.sdk.domain.job.JobState;

import java.io.IOException;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Traceroute class for running the traceroute test
 */
public final class TracerouteJob extends BaseJob {

    public final Hop hopTracker;
    public final Timer timer;
    public final TimerTracker timerTracker;
    public final JSONArray hops;
    public final ProbeFactory probeFactory;
    public final ErrorLogger errorLogger;
    public final TraceController traceController;
    public final JobDataStore memoryCache;
    public final Context context;
    public final EventLogger eventLogger;
    public final TimestampFormat timestampFormat;
    /**
     * Job type name of this test
     */
    public final String name;
    public final TaskScheduler scheduler;
    public TelephonyProbeImpl currentTask;
    /**
     * Start time of the test
     */
    public long startTime;

    public TracerouteJob(
            Context context,
            TimestampFormat timestampFormat,
            TraceController traceController,
            EventLogger eventLogger,
            TimerTracker timerTracker,
            ProbeFactory probeFactory,
            TaskScheduler scheduler,
            JobDataStore memoryCache,
            ErrorLogger errorLogger,
            JobConfig jsonConfig
    ) {
        super(jsonConfig);
        this.context = context;
        this.timestampFormat = timestampFormat;
        this.traceController = traceController;
        this.eventLogger = eventLogger;
        this.timerTracker = timerTracker;
        this.probeFactory = probeFactory;
        this.scheduler = scheduler;
        this.memoryCache = memoryCache;
        this.errorLogger = errorLogger;
        this.name = JobType.TRACEROUTE.name();
        this.timer = new Timer();
        // -1 marks that execute has not yet stamped a start time.
        this.startTime = -1;
        this.hops = new JSONArray();
        this.hopTracker = new Hop();
    }

    /**
     * The test starts: event times and the duration count from here.
     */
    @Override
    public final void execute(long triggerTime, String triggerType, String dataEndpoint, boolean isManualExecution)
            throws IOException, InterruptedException, JSONException {
        super.execute(triggerTime, triggerType, dataEndpoint, isManualExecution);
        // Stamped after the base execute returns, so time spent in it is excluded from the
        // measured duration and event offsets.
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Returns the name for this test
     */
    @Override
    public final String getJobTypeName() {
        return name;
    }

    /**
     * Finishes the job and passes the traceroute result to the listener
     */
    @Override
    public final void onFinish(long nullableJobId, String data, String label, boolean mayDelay) throws IOException, InterruptedException, JSONException {
        super.onFinish(nullableJobId, data, label, mayDelay);
        traceController.onFinished();
        this.taskId = nullableJobId;
        this.taskName = data;
        this.state = JobState.FINISHED;

        // cancel stops the timer's pending tasks and purge drops them from its queue; a cancelled
        // Timer cannot schedule tasks again.
        this.timer.cancel();
        this.timer.purge();

        this.timerTracker.stop();

        // The running probe is cancelled through its CancelHandler type; when none was started the
        // field is null and nothing is cancelled.
        CancelHandler cancelHandler = this.currentTask;
        if (cancelHandler != null) {
            cancelHandler.cancel();
        }
        JSONArray hops = this.hops;
        String sessionId = this.eventLogger.getSessionId();
        // For example, a start at 1000 ms and a finish at 4500 ms give a duration of 3500 ms.
        long duration = System.currentTimeMillis() - this.startTime;
        long timestamp = this.taskId;
        String json = getTaskName();
        String jobType = this.name;
        String markId = this.dataEndpoint;
        long timestampTU = System.currentTimeMillis();
        // The session id string is parsed as a JSON array; org.json throws JSONException if it is
        // not valid array text, and that exception leaves onFinish after the teardown above has
        // already run.
        JSONArray sessionStartTimes = new JSONArray(sessionId);

        TracerouteResult result = new TracerouteResult(
                duration,
                timestamp,
                json,
                jobType,
                markId,
                timestampTU,
                hops,
                sessionStartTimes,
                null,
                null
        );
        JobResultListener listener = this.resultListener;
        // With no listener registered, the result is built but discarded.
        if (listener != null) {
            listener.onJobFinished(
                    this.name,
                    result
            );
        }
    }

    @Override
    public final void onStop(long j, String str) {
        // The event is logged and the controller notified before the base class stop runs.
        logEvent(eventLogger, "STOP", "Test interrupted before completion");
        this.traceController.onInterrupted();
        super.onStop(j, str);
    }

    public final void logEvent(EventLogger logger, String str, String message) {
        TelemetryEvent.EventParam eventParam = new TelemetryEvent.EventParam("INFO", message);
        TelemetryEvent.EventParam[] eventParamArr = {eventParam};
        // The last argument is the milliseconds elapsed since startTime, not a wall-clock time.
        logger.startEvent(str, eventParamArr, System.currentTimeMillis() - this.startTime);
    }
}
