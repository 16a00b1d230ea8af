/*
 * Job that finishes in a single call. After the base execute runs, it stores the trigger time and
 * the UUID argument, sets its state to FINISHED and, if a trace logger is set, reports the state
 * change under its job-type name.
 */
package com.raltatia;

import android.content.Context;

import com.raltatia.sdk.data.job.JobType;
import com.raltatia.sdk.domain.job.JobState;

import java.io.IOException;

import org.json.JSONException;

public final class ReflectionJob extends BaseJob {
    public final String jobName = JobType.REFLECTION.name();

    /**
     * Only jobConfig reaches the base class; the other constructor arguments are not stored.
     */
    public ReflectionJob(Context context, TimestampFormat timeHelper, ProbeSettings configRepository, SignalMonitor signalMonitor, JobConfig jobConfig) {
        super(jobConfig);
    }

    @Override
    public final String getJobTypeName() {
        return jobName;
    }

    @Override
    public final void execute(long timestampMillis, String jobUuid, String taskId, boolean error) throws IOException, InterruptedException, JSONException {
        super.execute(timestampMillis, jobUuid, taskId, error);
        this.triggerTime = timestampMillis;
        // The jobUuid argument is what ends up in the triggerType field.
        this.triggerType = jobUuid;
        state = JobState.FINISHED;
        // Read into a local so the null check and the call use the same reference.
        TraceLogger traceLogger = this.traceLogger;
        if (traceLogger != null) {
            traceLogger.jobStateChanged(jobName);
        }
    }
}
