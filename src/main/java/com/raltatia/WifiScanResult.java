package com.raltatia;

/**
 * The Wi-Fi scan job's result: the header every result shares (no caller reads more of it).
 */
public final class WifiScanResult extends JobResult {
    public WifiScanResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static WifiScanResult withId(WifiScanResult result, long id) {
        return new WifiScanResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
