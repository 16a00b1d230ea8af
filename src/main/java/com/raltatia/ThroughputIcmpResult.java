package com.raltatia;

/**
 * The throughput ICMP job's result: the header every result shares (no caller reads more of it).
 */
public final class ThroughputIcmpResult extends JobResult {
    public ThroughputIcmpResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    public static ThroughputIcmpResult withId(ThroughputIcmpResult result, long id) {
        return new ThroughputIcmpResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
    }
}
