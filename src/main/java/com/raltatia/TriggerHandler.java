package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.framework.DatabaseMaintenance;

/**
 * Takes the triggers that fire while collection runs: each runs the database trim job, whose
 * result is written to the job_results table as JobResultConverter's row, its JSON in the data column.
 */
public final class TriggerHandler {
    public final Scheduler scheduler;

    public TriggerHandler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void handle(TriggerReason reason) {
        if (!DatabaseMaintenance.running) {
            return;
        }
        long limitMb = DatabaseUtils.hardLimit / SizeConstants.MEGABYTE;
        TrimDatabaseJob job = new TrimDatabaseJob(new DatabaseTrimmer(), new TimestampFormat(),
                new JobConfig(new JobConfig.Settings(new JobConfig.DatabaseSettings(limitMb))));
        JobResultConverter converter = new JobResultConverter(new TimestampFormat(), new JobResultSerializer());
        job.resultListener = (jobTypeName, result) -> TNDatabaseHelper.performWrite(
                new JobResultTable().toValues(converter.toJson(
                        new JobResult(0L, result.taskId, result.taskName, jobTypeName, null, result.timeOfResult))),
                "job_results", "TNAT_SDK_Trigger", null, 1, null, null);
        try {
            job.execute(System.currentTimeMillis(), reason.name(), null, false);
        } catch (Exception e) {
            ErrorReporter.errorWithThrowable("TNAT_SDK_Trigger", "Job for trigger " + reason + " failed", e);
        }
    }
}
