package com.raltatia;

import android.os.Bundle;

/**
 * A worker that runs the SDK's jobs for a platform job and tells the platform when one is finished
 * (JobServiceWorker).
 */
public abstract class JobWorker<T extends JobWorker.JobMessage> {
    public final Scheduler scheduler;

    public JobWorker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void finishJob(JobMessage jobMessage);

    /**
     * One platform job's request: the extras it was started with.
     */
    public static class JobMessage {
        public final Bundle extras;

        public JobMessage(Bundle extras) {
            this.extras = extras;
        }
    }
}
