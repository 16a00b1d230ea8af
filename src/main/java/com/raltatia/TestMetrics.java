/*
 * Holds the measurements of one network test run. Numeric metrics start at -32768 until set, and
 * strings and sample lists start null. Sample ranges are split into two parallel lists per
 * direction, so index i of each list comes from the same Range.
 */
package com.raltatia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TestMetrics {

    /**
     * The constructor sets this equal to testType; only a later direct assignment can make them
     * differ.
     */
    public int currentTestType;
    public int testType;

    // Numeric values default to -32768 until they are set
    public double latitude;
    public double longitude;
    public int latency;
    public int jitter;
    public int packetLoss;
    public int packetsSent;
    public int packetsReceived;
    public double downloadSpeed;
    public double uploadSpeed;
    public long duration;

    public ArrayList<Long> sentIds;
    public ArrayList<Long> sentBytes;
    public ArrayList<Long> receivedIds;
    public ArrayList<Long> receivedBytes;
    public long startedAt;
    public long finishedAt;

    public String serverName;
    public String serverIp;
    public String networkName;
    public String networkType;
    public String downloadUrl;
    public String uploadUrl;
    public String errorMessage;
    public String region;
    public String country;

    public TestMetrics(int testType, long startedAt, long finishedAt) {
        this.testType = testType;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
        this.currentTestType = testType;
        this.latitude = -32768.0;
        this.longitude = -32768.0;
        this.latency = -32768;
        this.jitter = -32768;
        this.packetLoss = -32768;
        this.packetsSent = -32768;
        this.packetsReceived = -32768;
        this.downloadSpeed = -32768.0;
        this.uploadSpeed = -32768.0;
        this.duration = -32768L;
    }

    /**
     * Stores the start and end values of each sent sample
     */
    public final void setSentSamples(List<Range> byteRange) {
        // A null list leaves any previously stored samples in place; a non-null one replaces both
        // lists, so an empty list clears them.
        if (byteRange != null) {
            sentIds = new ArrayList<>();
            sentBytes = new ArrayList<>();
            for (final Range range : byteRange) {
                // Each range's start goes into sentIds and its end into sentBytes; for
                // Range(0,100) and Range(100,250) the lists become [0,100] and [100,250].
                sentIds.add(Long.valueOf(range.start));
                sentBytes.add(Long.valueOf(range.end));
            }
        }
        ObjectUtils.listToString(byteRange);
    }

    /**
     * Stores the start and end values of each received sample
     */
    public final void setReceivedSamples(List<Range> byteRange) {
        if (byteRange != null) {
            receivedIds = new ArrayList<>();
            receivedBytes = new ArrayList<>();
            for (final Range range : byteRange) {
                receivedIds.add(Long.valueOf(range.start));
                receivedBytes.add(Long.valueOf(range.end));
            }
        }
        ObjectUtils.listToString(byteRange);
    }

    public static final class Range {
        public final long end;
        public final long start;

        /**
         * Arguments are start then end, the opposite of the field declaration order.
         */
        public Range(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public final String toString() {

            // The English locale keeps digits ASCII, so Range(5, 42) always prints as [5,42].
            return String.format(Locale.ENGLISH, "[%d,%d]", (Object[]) new Long[]{
                    this.start,
                    this.end}
            );
        }
    }

}
