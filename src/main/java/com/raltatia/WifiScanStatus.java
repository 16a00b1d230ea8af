package com.raltatia;

/**
 * Status codes of the WiFi scan behind WifiConnectionInfo.cellNeighbors, given when no count could
 * be gathered. The codes follow MeteredStatus and SecurityType (UNKNOWN 0, NOT_PERFORMED 1).
 */
public enum WifiScanStatus {
    UNKNOWN(0),
    NOT_PERFORMED(1);

    private final int value;

    WifiScanStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
