package com.raltatia;

/**
 * Describes the scheduler's state at a time, for the scheduler-info job.
 */
public interface InfoProvider {
    String getInfo(long time);
}
