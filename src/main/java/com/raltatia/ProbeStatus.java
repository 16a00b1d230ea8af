/*
 * Enumerates probe outcomes, each tied to a fixed integer code from 0 to 7.
 */
package com.raltatia;

public enum ProbeStatus {

    UNKNOWN(0),
    NOT_PERFORMED(1),
    ERROR(2),
    SENSOR_STATUS_NO_CONTACT(3),
    SENSOR_STATUS_UNRELIABLE(4),
    SENSOR_STATUS_LOW(5),
    SENSOR_STATUS_MEDIUM(6),
    SENSOR_STATUS_HIGH(7);

    private final int value;

    ProbeStatus(int value) {
        this.value = value;
    }

    /**
     * Returns the stored code, which here matches the declaration order.
     */
    public final int getValue() {
        return value;
    }
}
