/*
 * Mutable record of one test run: timing phases, byte counts, radio and location details, and
 * outcome flags.
 */
package com.raltatia;

public final class SpeedTestResult {
    public long bytesReceived;
    public String bearer;
    public int cellId;
    public long dataBytes;
    public long totalDurationMs;
    public int lac;
    public String deviceModel;
    public String connectionStatus;
    public ConnectionType2 connectionInfo;
    public String carrierName;
    public long startTimestamp;
    public int signalStrength;
    public int rsrp;
    public long endTimeMs;
    public long pauseTimeMs;
    public long startTimeMs;
    public long idleTimeMs;
    public long teardownTimeMs;
    public long setupTimeMs;
    public String buildVersion;
    public boolean isCancelled;
    public boolean isRoaming;
    public boolean isTestValid;
    public String ipAddress;
    public String ispName;
    public String locationCity;
    public String locationRegion;
    public String networkName;
    public int retryCount;
    public String videoQuality;
    public String errorMessage;

    public SpeedTestResult() {
        // Numeric fields start at -1 and strings start empty, except that totalDurationMs starts
        // at 0, connectionStatus at UNKNOWN and videoQuality at HD_720.
        this.setupTimeMs = -1;
        this.teardownTimeMs = -1;
        this.idleTimeMs = -1;
        this.startTimeMs = -1;
        this.pauseTimeMs = -1;
        this.endTimeMs = -1;
        this.ipAddress = "";
        this.ispName = "";
        this.carrierName = "";
        this.deviceModel = "";
        this.bytesReceived = -1;
        this.isCancelled = false;
        this.locationCity = "";
        this.locationRegion = "";
        this.totalDurationMs = 0;
        this.startTimestamp = -1L;
        this.networkName = "";
        this.signalStrength = -1;
        this.rsrp = -1;
        this.buildVersion = "";
        this.cellId = -1;
        this.lac = -1;
        this.dataBytes = -1;
        this.isRoaming = false;
        this.isTestValid = false;
        this.connectionInfo = null;
        this.connectionStatus = "UNKNOWN";
        this.retryCount = 0;
        this.videoQuality = "HD_720";
    }

    /**
     * Total duration minus the time spent in the idle, pause, setup and teardown phases.
     */
    public final long getActiveDurationMs() {
        // Each phase is clamped with max(0, ...), so a phase left at -1 subtracts nothing.
        // Example: total 10000, idle -1, pause 500, setup 1200 and teardown 300 give 10000 - 0 -
        // 500 - 1200 - 300 = 8000. A new object returns 0, and the result goes negative when the
        // phases add up to more than the total.
        return totalDurationMs - Math.max(0, idleTimeMs) - Math.max(0, pauseTimeMs) - Math.max(0, setupTimeMs) - Math.max(0, teardownTimeMs);
    }
}
