/*
 * An upload throughput result: the shared JobResult header plus upload speeds, test server
 * details, timings and already-built event strings, all final. Since nothing can be reassigned,
 * withId gives a result its id by building a new instance that copies every other field.
 */
package com.raltatia;

public final class ThroughputUploadResult extends JobResult {
    public final double uploadSpeed;
    public final double uploadSpeedTestBytesOnly;
    public final String testServer;
    public final long testServerTimestamp;
    public final long testSize;
    public final int testStatus;
    public final int dnsLookupTime;
    public final int ttfa;
    public final String awsDiagnostics;
    public final String awsEdgeLocation;
    /**
     * times, cumulativeBytes and events are kept as the strings given, with no parsing here.
     */
    public final String times;
    public final String cumulativeBytes;
    public final String events;

    /**
     * The header parameters run timeOfResult, dataEndpoint, jobType, the reverse of the JobResult
     * constructor's jobType, dataEndpoint, timeOfResult. The super call reorders them, so callers
     * must pass them in this constructor's order.
     */
    public ThroughputUploadResult(long id, long taskId, String taskName, long timeOfResult, String dataEndpoint, String jobType,
                                  double uploadSpeed, double uploadSpeedTestBytesOnly, String testServer, long testServerTimestamp,
                                  long testSize, int testStatus, int dnsLookupTime, int ttfa, String awsDiagnostics,
                                  String awsEdgeLocation, String times, String cumulativeBytes, String events) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        this.uploadSpeed = uploadSpeed;
        this.uploadSpeedTestBytesOnly = uploadSpeedTestBytesOnly;
        this.testServer = testServer;
        this.testServerTimestamp = testServerTimestamp;
        this.testSize = testSize;
        this.testStatus = testStatus;
        this.dnsLookupTime = dnsLookupTime;
        this.ttfa = ttfa;
        this.awsDiagnostics = awsDiagnostics;
        this.awsEdgeLocation = awsEdgeLocation;
        this.times = times;
        this.cumulativeBytes = cumulativeBytes;
        this.events = events;
    }

    public static ThroughputUploadResult withId(ThroughputUploadResult result, long id) {
        // The header goes back in this constructor's own order, timeOfResult before jobType, so
        // the reordering in the super call puts each value back in its own field.
        return new ThroughputUploadResult(id, result.taskId, result.taskName, result.timeOfResult, result.dataEndpoint, result.jobType,
                result.uploadSpeed, result.uploadSpeedTestBytesOnly, result.testServer, result.testServerTimestamp,
                result.testSize, result.testStatus, result.dnsLookupTime, result.ttfa, result.awsDiagnostics,
                result.awsEdgeLocation, result.times, result.cumulativeBytes, result.events);
    }
}
