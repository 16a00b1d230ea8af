package com.raltatia;

/**
 * Status code for the entries of TestResultData.gatewayAddress before they are measured.
 * NOT_PERFORMED is 1, as in MeteredStatus and the other status enums.
 */
public enum DataStatus {
    NOT_PERFORMED(1);

    private final int value;

    DataStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
