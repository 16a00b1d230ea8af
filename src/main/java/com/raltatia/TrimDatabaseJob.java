/*
 * Job that trims the database to the storage limit in its configuration. After the trim it records
 * the trigger time and type, marks itself FINISHED and reports a JobResult to the listener, if one
 * is set.
 */
package com.raltatia;

import com.raltatia.sdk.data.job.JobType;
import com.raltatia.sdk.domain.job.JobState;

import java.io.IOException;

import org.json.JSONException;

public final class TrimDatabaseJob extends BaseJob {

    public final String jobTypeName;
    public final DatabaseTrimmer databaseTrimmer;
    public final TimestampFormat timeProvider;

    public TrimDatabaseJob(DatabaseTrimmer databaseTrimmer,
                           TimestampFormat timeProvider,
                           JobConfig clock) {
        super(clock);
        this.databaseTrimmer = databaseTrimmer;
        this.timeProvider = timeProvider;
        this.jobTypeName = JobType.TRIM_DATABASE_TABLES.name();
    }

    @Override
    public final void execute(long triggerTimestamp, String triggerType, String reason,
                              boolean printDeleteCount)
            throws IOException, InterruptedException, JSONException {
        // The base class execute runs before any trimming.
        super.execute(triggerTimestamp, triggerType, reason, printDeleteCount);

        // Storage limit from the job's configuration
        long storageLimitInMB = this.getJobConfig().settings.database.storageLimit;

        // If trim throws, the lines below are skipped, so the job is not marked FINISHED and no
        // result is reported.
        this.databaseTrimmer.trim(storageLimitInMB);

        // Update job values
        this.triggerTime = triggerTimestamp;
        this.triggerType = triggerType;
        this.state = JobState.FINISHED;
        // The result carries the trigger time and type together with the wall-clock time of
        // completion.
        JobResult jobResult = new JobResult(
                triggerTimestamp, triggerType, System.currentTimeMillis()
        );
        JobResultListener listener = this.resultListener;
        // The listener is optional; with none set, the result is dropped.
        if (listener != null) {
            listener.onJobFinished(jobTypeName, jobResult);
        }
    }

    @Override
    public final String getJobTypeName() {
        return jobTypeName;
    }
}
