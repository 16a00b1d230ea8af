package com.raltatia;

/**
 * Status codes for WifiConnectionInfo.linkSpeed when no speed was read. The codes follow
 * ProbeStatus and SecurityType (NOT_PERFORMED 1, ERROR 2).
 */
public enum WifiStatus {
    NOT_PERFORMED(1),
    ERROR(2);

    private final int value;

    WifiStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
