package com.raltatia;

/**
 * Whether the network type is metered (has data or other costs associated).
 */
public enum MeteredStatus {
    UNKNOWN(0),
    NOT_PERFORMED(1),
    /**
     * The network type has been determined to be metered (has data or other costs associated).
     */
    METERED(2),
    /**
     * The network type has been determined to be not metered.
     */
    NOT_METERED(3);

    /**
     * getValue returns this fixed code, so reordering the constants does not change it.
     */
    private final int value;

    MeteredStatus(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
