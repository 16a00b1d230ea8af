/*
 * Runs the telemetry lifecycle of a job. execute resets the logger session, stamps the start time
 * and logs the current connection. It then subscribes to connection changes and restarts the
 * injected Sampler and Timer2 with helpers bound to this job. onFinish logs completion and undoes
 * each of those attachments, while onStop only logs. Because the sampler, timer and cell provider
 * are held by reference, onFinish must run to detach them from this job.
 */
package com.raltatia;

import android.content.Context;
import android.os.SystemClock;

import com.raltatia.sdk.domain.job.JobState;

import java.io.IOException;

import org.json.JSONException;

/**
 * Base for jobs that log timed telemetry events. Every event time is in milliseconds since execute
 * set startTime.
 */
public abstract class MeasurementJob extends BaseJob {
    public final Context context;
    public final EventLogger eventLogger;
    public final TimestampFormat timestampFormat;
    public final Sampler sampler;
    public final Timer2 timer;
    public final CellInfoProvider cellInfoProvider;
    public final CellInfoProvider.CellInfoListener cellInfoListener;
    /**
     * Set true by the listener on any connection change. Nothing here resets it, so it stays true
     * across later executions of the same instance.
     */
    public boolean connectionChanged;
    /**
     * Elapsed-realtime stamp taken in execute; it stays 0 until execute runs.
     */
    public long startTime;

    public MeasurementJob(Context context, JobConfig jobConfig, EventLogger eventLogger, TimestampFormat timestampFormat, Sampler sampler, Timer2 timer2, CellInfoProvider cellInfoProvider) {
        super(jobConfig);
        this.context = context;
        this.eventLogger = eventLogger;
        this.timestampFormat = timestampFormat;
        this.sampler = sampler;
        this.timer = timer2;
        this.cellInfoProvider = cellInfoProvider;
        this.cellInfoListener = new CellInfoProvider.CellInfoListener() {
            // Each connection change after execute marks connectionChanged and logs
            // CONNECTION_CHANGED with the connection id and start time.
            @Override
            public final void onSnapshot(ConnectionInfo connectionInfo) {
                MeasurementJob measurementJob = MeasurementJob.this;
                measurementJob.connectionChanged = true;
                measurementJob.recordConnectionEvent("CONNECTION_CHANGED", connectionInfo);
            }
        };
    }

    public final long elapsedTime() {
        // getClass only forces a NullPointerException when timestampFormat is null.
        this.timestampFormat.getClass();
        // Uses elapsedRealtime, so device sleep is counted and wall-clock changes have no effect.
        // Before execute, startTime is 0 and this returns time since boot.
        return SystemClock.elapsedRealtime() - this.startTime;
    }

    @Override
    public void onStop(long taskId, String taskName) {
        super.onStop(taskId, taskName);
        // STOP is logged after the base class handles the stop. Unlike onFinish, the listener,
        // sampler and timer stay attached.
        TelemetryEvent event = new TelemetryEvent("STOP", elapsedTime());
        EventLogger eventLogger = this.eventLogger;
        eventLogger.log(event);
    }

    @Override
    public void execute(long taskId, String taskName, String parameters, boolean isManual) throws IOException, InterruptedException, JSONException {
        super.execute(taskId, taskName, parameters, isManual);
        // The session ends before startTime is stamped, so START, logged right after, carries a
        // time of 0 or a few milliseconds.
        this.eventLogger.endSession();
        this.timestampFormat.getClass();
        this.startTime = SystemClock.elapsedRealtime();
        TelemetryEvent event = new TelemetryEvent("START", elapsedTime());
        EventLogger eventLogger = this.eventLogger;
        eventLogger.log(event);
        // The connection present at start is logged once as CONNECTION_DETECTED before the
        // listener is added; later changes arrive as CONNECTION_CHANGED.
        ConnectionInfo latestSnapshot = this.cellInfoProvider.getLatestSnapshot();
        if (latestSnapshot != null) {
            recordConnectionEvent("CONNECTION_DETECTED", latestSnapshot);
        }
        this.cellInfoProvider.addListener(this.cellInfoListener);
        // Stopping first ends any earlier run before the job-bound sampler replaces the old one;
        // start is called only after jobSampler is set.
        this.sampler.stop();
        Sampler sampler = this.sampler;
        EventLogger eventLogger2 = this.eventLogger;
        JobMeasurementSampler jobMeasurementSampler = new JobMeasurementSampler(this, eventLogger2);
        sampler.jobSampler = jobMeasurementSampler;
        sampler.start();
        // Timer2 follows the same order of stop, replace and start; its start needs the context.
        this.timer.stop();
        Timer2 timer2 = this.timer;
        EventLogger eventLogger3 = this.eventLogger;
        ElapsedTimeJob elapsedTimeJob = new ElapsedTimeJob(this, eventLogger3);
        timer2.timerTask = elapsedTimeJob;
        timer2.start(this.context);
    }

    public final void recordEvent(String name) {
        this.eventLogger.log(new TelemetryEvent(name, elapsedTime()));
    }

    public final void recordConnectionEvent(String str, ConnectionInfo connectionInfo) {
        // Each connection event carries ID and START_TIME parameters and an occurrence count of 0.
        TelemetryEvent event = new TelemetryEvent(str, new TelemetryEvent.EventParam[]{new TelemetryEvent.EventParam("ID", connectionInfo.id), new TelemetryEvent.EventParam("START_TIME", connectionInfo.startTime)}, elapsedTime(), 0);
        EventLogger eventLogger = this.eventLogger;
        eventLogger.log(event);
    }

    /**
     * Sets the task fields and the FINISHED state directly, without calling the base class. It
     * then detaches the listener and clears the sampler and timer helpers, so neither keeps a
     * reference to this job.
     */
    public void onFinish(long taskId, String taskName) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.state = JobState.FINISHED;
        TelemetryEvent event = new TelemetryEvent("FINISH", elapsedTime());
        EventLogger eventLogger = this.eventLogger;
        eventLogger.log(event);
        this.cellInfoProvider.removeListener(this.cellInfoListener);
        this.sampler.stop();
        this.sampler.jobSampler = null;
        this.timer.stop();
        this.timer.timerTask = null;
    }

    public final String getSessionId() {
        return this.eventLogger.getSessionId();
    }
}
