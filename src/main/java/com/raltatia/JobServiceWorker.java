/*
 * Connects Android JobService jobs to JobWorker. Each JobRequest wraps the platform JobParameters
 * and passes their transient extras on as the message payload. finishJob reports completion back
 * to whichever JobService is currently set.
 */
package com.raltatia;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import kotlin.Unit;

@SuppressLint({"NewApi"})
public final class JobServiceWorker extends JobWorker<JobServiceWorker.JobRequest> {
    public JobService jobService;
    public final Object lock = new Object();

    public JobServiceWorker(Scheduler scheduler) {
        super(scheduler);
    }

    @Override
    public final void finishJob(JobWorker.JobMessage jobMessage) {
        JobRequest jobRequest = (JobRequest) jobMessage;
        // jobService is read under the lock; when it is null, the completion is dropped without
        // notice.
        synchronized (this.lock) {
            JobService jobService = this.jobService;
            if (jobService != null) {
                // false tells the platform scheduler not to reschedule the job.
                jobService.jobFinished(jobRequest.jobParameters, false);
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public static final class JobRequest extends JobWorker.JobMessage {
        public final JobParameters jobParameters;

        public JobRequest(JobParameters jobParameters) {
            // getTransientExtras needs API 28; the class-level NewApi suppression hides that lint
            // check.
            super(jobParameters.getTransientExtras());
            this.jobParameters = jobParameters;
        }
    }
}
