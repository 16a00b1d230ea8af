package com.raltatia;

/**
 * Status code for TestResultData.nrStatus before it is measured. NOT_PERFORMED is 1, as in
 * MeteredStatus and the other status enums.
 */
public enum ExecutionStatus {
    NOT_PERFORMED(1);

    private final int value;

    ExecutionStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
