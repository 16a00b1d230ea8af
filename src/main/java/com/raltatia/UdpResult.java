/*
 * Holds the UDP test's measured fields on top of the shared result header. withId makes a
 * field-by-field copy that differs from the source only in its id.
 */
package com.raltatia;

/**
 * The UDP test's result (the header every result shares plus what UdpTestResultMapper flattens).
 */
public final class UdpResult extends JobResult {
    public double echoFactor;
    public String events;
    public String host;
    public String ip;
    public boolean networkChanged;
    public int packetsSent;
    public int payloadSize;
    public String receivedTimes;
    public String sentTimes;
    public int targetSendKbps;
    public String testName;

    public UdpResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    /**
     * Builds a new result that takes the given id and copies every other header value and UDP
     * field from result. String fields are copied as references. Any field added to the class must
     * also be copied here, or the copy keeps that field's default value.
     */
    public static UdpResult withId(UdpResult result, long id) {
        UdpResult copy = new UdpResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
        copy.echoFactor = result.echoFactor;
        copy.events = result.events;
        copy.host = result.host;
        copy.ip = result.ip;
        copy.networkChanged = result.networkChanged;
        copy.packetsSent = result.packetsSent;
        copy.payloadSize = result.payloadSize;
        copy.receivedTimes = result.receivedTimes;
        copy.sentTimes = result.sentTimes;
        copy.targetSendKbps = result.targetSendKbps;
        copy.testName = result.testName;
        return copy;
    }
}
