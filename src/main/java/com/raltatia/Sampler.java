package com.raltatia;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the job's sampler every periodMillis while started.
 */
public final class Sampler {
    public final long periodMillis;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public Runnable jobSampler;
    public ScheduledFuture<?> future;

    public Sampler(long periodMillis) {
        this.periodMillis = periodMillis;
    }

    public final synchronized void start() {
        if (future == null && jobSampler != null) {
            future = executor.scheduleAtFixedRate(jobSampler, 0L, periodMillis, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void stop() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }
}
