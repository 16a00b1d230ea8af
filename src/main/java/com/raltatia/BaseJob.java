package com.raltatia;

import com.raltatia.sdk.domain.job.JobState;

import java.io.IOException;

import org.json.JSONException;

/**
 * Base of the jobs a task runs: execute records what triggered the run; the job sets its state
 * and reports its result to the listener when it finishes.
 */
public abstract class BaseJob {
    public final JobConfig jobConfig;
    public long taskId;
    public String taskName;
    public long triggerTime;
    public String triggerType;
    public String dataEndpoint;
    public boolean isManualExecution;
    public JobState state;
    public JobResultListener resultListener;
    public TraceLogger traceLogger;

    public BaseJob(JobConfig jobConfig) {
        this.jobConfig = jobConfig;
    }

    public final JobConfig getJobConfig() {
        return jobConfig;
    }

    public abstract String getJobTypeName();

    public void execute(long triggerTime, String triggerType, String dataEndpoint, boolean isManualExecution)
            throws IOException, InterruptedException, JSONException {
        this.triggerTime = triggerTime;
        this.triggerType = triggerType;
        this.dataEndpoint = dataEndpoint;
        this.isManualExecution = isManualExecution;
    }

    public final String getTaskName() {
        return taskName;
    }

    /**
     * The job finished for its task.
     */
    public void onFinish(long taskId, String taskName, String dataEndpoint, boolean isManualExecution)
            throws IOException, InterruptedException, JSONException {
        this.taskId = taskId;
        this.taskName = taskName;
        this.dataEndpoint = dataEndpoint;
    }

    /**
     * The task stopped the job before it finished.
     */
    public void onStop(long taskId, String taskName) {
        this.taskId = taskId;
        this.taskName = taskName;
    }
}
