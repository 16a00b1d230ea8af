package com.raltatia;

/**
 * Runs a job's follow-up tasks; TracerouteJob only holds it.
 */
public interface TaskScheduler {
}
