/*
 * Holds one configuration as 26 final fields, and the constructor copies each one straight from
 * the argument of the same name with no checking, defaulting or copying. A null filter or a zero
 * timeout is stored as given, and any check falls to the code that reads it.
 */
package com.raltatia;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One QoS test configuration: its conditions (filters, delta, quota) and its test settings.
 */
public final class TestConfig {
    /**
     * The five filter lists are raw ArrayLists, so their element types go unchecked at compile
     * time. Each field refers to the caller's own list, so later changes to that list show up
     * here.
     */
    public final ArrayList mccmncTestFilter;
    public final ArrayList mccTestFilter;
    public final ArrayList ssidTestFilter;
    public final ArrayList locationFilter;
    public final ArrayList networkTypeFilter;
    public final SdkLogLevel throughputTestSize;
    public final int throughputTestDownloadTimeout;
    public final int throughputTestUploadTimeout;
    /**
     * The delta and the monthly quota are longs, while the timeouts, sizes and delays are ints, so
     * only these two can hold values past the int range.
     */
    public final long minThroughputTestDelta;
    public final long tutMonthlyQuota;
    public final String name;
    /**
     * qtServers is kept as the JSONObject given, not read into separate fields.
     */
    public final JSONObject qtServers;
    public final String downloadThroughputTestUrl;
    public final String uploadThroughputTestUrl;
    /**
     * The upload HTTP method is a free string, and nothing here limits it to particular verbs.
     */
    public final String uploadHttpMethod;
    public final String qosServerResponseTestUrl;
    public final int serverResponseTestPacketSize;
    public final int numberOfServerResponseTestPackets;
    public final int serverResponseTestTimeout;
    public final int serverResponseTestPacketDelay;
    public final int dltpPostDelay;
    public final int ultpPostDelay;
    public final int serverResponsePostDelay;
    public final int uploadThroughputTestUrlSuffixRange;
    public final int downloadMonitorCollectionRate;
    public final int uploadMonitorCollectionRate;

    /**
     * Parameters follow field order, and many neighbouring ints share a type, so swapping two at a
     * call site compiles silently. For example, passing the upload timeout first stores it as
     * throughputTestDownloadTimeout.
     */
    public TestConfig(ArrayList mccmncTestFilter, ArrayList mccTestFilter, ArrayList ssidTestFilter, ArrayList locationFilter, ArrayList networkTypeFilter, SdkLogLevel throughputTestSize, int throughputTestDownloadTimeout, int throughputTestUploadTimeout, long minThroughputTestDelta, long tutMonthlyQuota, String name, JSONObject qtServers, String downloadThroughputTestUrl, String uploadThroughputTestUrl, String uploadHttpMethod, String qosServerResponseTestUrl, int serverResponseTestPacketSize, int numberOfServerResponseTestPackets, int serverResponseTestTimeout, int serverResponseTestPacketDelay, int dltpPostDelay, int ultpPostDelay, int serverResponsePostDelay, int uploadThroughputTestUrlSuffixRange, int downloadMonitorCollectionRate, int uploadMonitorCollectionRate) {
        this.mccmncTestFilter = mccmncTestFilter;
        this.mccTestFilter = mccTestFilter;
        this.ssidTestFilter = ssidTestFilter;
        this.locationFilter = locationFilter;
        this.networkTypeFilter = networkTypeFilter;
        this.throughputTestSize = throughputTestSize;
        this.throughputTestDownloadTimeout = throughputTestDownloadTimeout;
        this.throughputTestUploadTimeout = throughputTestUploadTimeout;
        this.minThroughputTestDelta = minThroughputTestDelta;
        this.tutMonthlyQuota = tutMonthlyQuota;
        this.name = name;
        this.qtServers = qtServers;
        this.downloadThroughputTestUrl = downloadThroughputTestUrl;
        this.uploadThroughputTestUrl = uploadThroughputTestUrl;
        this.uploadHttpMethod = uploadHttpMethod;
        this.qosServerResponseTestUrl = qosServerResponseTestUrl;
        this.serverResponseTestPacketSize = serverResponseTestPacketSize;
        this.numberOfServerResponseTestPackets = numberOfServerResponseTestPackets;
        this.serverResponseTestTimeout = serverResponseTestTimeout;
        this.serverResponseTestPacketDelay = serverResponseTestPacketDelay;
        this.dltpPostDelay = dltpPostDelay;
        this.ultpPostDelay = ultpPostDelay;
        this.serverResponsePostDelay = serverResponsePostDelay;
        this.uploadThroughputTestUrlSuffixRange = uploadThroughputTestUrlSuffixRange;
        this.downloadMonitorCollectionRate = downloadMonitorCollectionRate;
        this.uploadMonitorCollectionRate = uploadMonitorCollectionRate;
    }
}
