/*
 * Mutable record for one speed test result. The constructor fills the timing, byte count and rate
 * fields, and the status and text fields, with sentinel values so that unset data can be told
 * apart from real readings. setUserAgent stores the user agent only if the configuration allows it
 * for the current permission state. sanitizeValue folds negative readings into the two sentinels.
 */
package com.raltatia;

import android.telephony.ServiceState;

import java.util.List;

/**
 * Result model for speed tests. Unmeasured numeric values start at -32768, tests that
 * were not performed are marked with -16384.
 */
public final class TestResultData {

    public int networkTypeCode;
    public int cellRsrp;
    public int cellRssi;
    public int cellLac;
    public int cellPci;
    public int cellEarfcn;
    public String networkOperatorName;
    public int cellBandwidth;
    public int networkGeneration;
    public double speedKmh;
    public int carrierId;
    public long locationTime;
    public String deviceId;
    public long serverTime;
    public int lac;
    public int mcc;
    public List serverList;
    public com.raltatia.sdk.framework.MeasurementResult testRunner;
    public TelephonyInfo telephonyInfo;
    public CellMeasurement cellInfoHolder;
    public WifiConnectionInfo wifiInfo;
    public LocationInfo locationInfo;
    public long bytesSent;
    public long bytesReceived;
    public long durationMillis;
    public long lastUpdateTime;
    public long jitterCount;
    public int mnc;
    public long packetLoss;
    public int rsrq;
    public String ipAddress;
    public int sinr;
    public int rssnr;
    public int dbm;
    public int rxLevel;
    public int txLevel;
    public int cqi;
    public ServiceState serviceState;
    public int timingAdvance;
    public int signalQuality;
    public int dataState;
    public int debugFlag;
    public int cellTac;
    public int cellLevel;
    public boolean isTestComplete = false;
    public boolean isCancelled = false;
    /**
     * Device model and uptime are captured when the object is created, not when the test ends.
     */
    public String deviceModel = DeviceHelper.getDeviceModel();
    public long uptime = TimeUtils.getUptime();
    public long startTimestamp;
    public long endTimestamp;
    public int jitterValue;
    public double averageDownload;
    public long minRtt;
    public long maxRtt;
    public long downloadStart;
    public long downloadEnd;
    public long downloadBytes;
    public long uploadBytes;
    public long minPing;
    public double sampleRate;
    public int nrStatus;
    public long firstTimestamp;
    public long secondTimestamp;
    public long thirdTimestamp;
    public int vpnStatus;
    public String bssid;
    public String cellNeighbors;
    public String ssid;
    public int roamingStatus;
    public String gatewayAddress;
    public String dnsAddress;
    public String userAgent;
    /**
     * 1 when profiling was enabled at construction and 0 otherwise; it cannot change afterwards.
     */
    public final int profilingFlag;

    public TestResultData(boolean profilingEnabled) {
        DataParser parser = DefaultValues.dataParser;

        startTimestamp = -32768;
        endTimestamp = -32768;
        jitterValue = -32768;
        averageDownload = -32768;
        minRtt = -32768;
        maxRtt = -32768;
        downloadStart = -32768;
        downloadEnd = -32768;
        downloadBytes = -32768;
        uploadBytes = -32768;
        minPing = -32768;
        sampleRate = -32768;

        // Status fields start at the NOT_PERFORMED code of their own enum rather than at a literal
        // sentinel.
        nrStatus = ExecutionStatus.NOT_PERFORMED.getValue();
        firstTimestamp = -16384;
        secondTimestamp = -16384;
        thirdTimestamp = -16384;
        vpnStatus = TestState.NOT_PERFORMED.getCode();

        // The text fields hold the -16384 sentinel as a string. ssid, gatewayAddress and
        // dnsAddress build it through DefaultValues.repeated with counts 5, 4 and 4. cellNeighbors
        // starts as the empty JSON array text "[]".
        bssid = "-16384";
        cellNeighbors = "[]";
        ssid = DefaultValues.repeated(5, "-16384");
        roamingStatus = ProbeStatus.NOT_PERFORMED.getValue();
        gatewayAddress = DefaultValues.repeated(4,
                String.valueOf(DataStatus.NOT_PERFORMED.getValue()));
        dnsAddress = DefaultValues.repeated(4, "-16384");
        userAgent = "-16384";

        profilingFlag = profilingEnabled ? 1 : 0;
    }

    /**
     * When the state is permitted, enabledWhenPermitted decides; when it is not,
     * enabledWhenNotPermitted decides. If the deciding flag is false, the previous value stays,
     * which is initially "-16384".
     */
    public final void setUserAgent(String userAgent) {
        boolean isStatePermitted = WifiInfoParser
                .isStatePermitted(com.raltatia.sdk.framework.DatabaseConnection.context,
                        com.raltatia.sdk.framework.DatabaseConnection.getConfig().stateSetting);
        if ((isStatePermitted
                && com.raltatia.sdk.framework.DatabaseConnection.getConfig().enabledWhenPermitted)
                || (!isStatePermitted
                && com.raltatia.sdk.framework.DatabaseConnection.getConfig().enabledWhenNotPermitted)) {
            this.userAgent = userAgent;
        }
    }

    /**
     * Non-negative values and -16384 pass through unchanged, and every other negative value
     * becomes -32768. For example, -1 gives -32768, -16384 stays -16384 and 250 stays 250.
     */
    public final long sanitizeValue(long value) {
        if (value < 0) {
            DataParser parser = DefaultValues.dataParser;
            if (value != -16384) {
                value = -32768;
            }
        }
        return value;
    }
}
