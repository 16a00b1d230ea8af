package com.raltatia;

/**
 * A time limit as a count of milliseconds, which TimedRecordWrapper reports as its test duration.
 */
public final class TimingConfig {
    public final long count;

    public TimingConfig(long count) {
        this.count = count;
    }

    public static long countOf(TimingConfig config) {
        return config.count;
    }
}
