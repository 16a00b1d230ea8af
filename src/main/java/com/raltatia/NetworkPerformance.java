package com.raltatia;

/**
 * Status code for TestSession.simInfo's entries (one per SIM slot) before they are read.
 * NOT_PERFORMED is 1, as in MeteredStatus and the other status enums.
 */
public enum NetworkPerformance {
    NOT_PERFORMED(1);

    private final int value;

    NetworkPerformance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
