/*
 * Runs a scheduler-info job. After the base execute, it builds a SchedulerInfo result from a new
 * id taken from the JobConfig, the current wall-clock time and the call's arguments. It then marks
 * itself finished and hands the result to the listener if one is set.
 */
package com.raltatia;

import com.raltatia.sdk.data.job.JobType;
import com.raltatia.sdk.domain.job.JobState;

import java.io.IOException;

import org.json.JSONException;

public final class SchedulerInfoJob extends BaseJob {
    public final JobConfig clock;
    public final InfoProvider infoProvider;
    public final TimestampFormat logger;
    public final String jobTypeName;
    public SchedulerInfo result;

    public SchedulerInfoJob(JobConfig clock, InfoProvider infoProvider, TimestampFormat logger) {
        super(clock);
        this.clock = clock;
        this.infoProvider = infoProvider;
        this.logger = logger;
        this.jobTypeName = JobType.SCHEDULER_INFO.name();
    }

    @Override
    public final void execute(long startTime, String triggerType, String dataEndpoint, boolean manual) throws IOException, InterruptedException, JSONException {
        // Base bookkeeping runs before this job's own fields are set.
        super.execute(startTime, triggerType, dataEndpoint, manual);
        long jobId = this.clock.nextId();
        String taskName = this.jobTypeName;
        // The task id is the wall-clock time in milliseconds, so two runs in the same millisecond
        // get the same value.
        long taskId = System.currentTimeMillis();
        String info = this.infoProvider.getInfo(startTime);
        this.result = new SchedulerInfo(jobId, taskId, taskName, taskName, startTime, dataEndpoint, triggerType);
        this.triggerTime = startTime;
        this.dataEndpoint = dataEndpoint;
        // The state is set to FINISHED before the listener is told, so the listener sees the job
        // as finished.
        state = JobState.FINISHED;
        JobResultListener listener = this.resultListener;
        if (listener != null) {
            listener.onJobFinished(this.jobTypeName, this.result);
        }
    }

    @Override
    public final String getJobTypeName() {
        return this.jobTypeName;
    }
}
