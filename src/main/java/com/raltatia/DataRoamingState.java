/*
 * Combines the mobile data and roaming states, each on, off or unsupported, into one enum with
 * fixed int codes 0 to 8, where 0 is UNKNOWN.
 */
package com.raltatia;

public enum DataRoamingState {
    UNKNOWN(0),
    DATA_OFF_ROAMING_OFF(1),
    DATA_OFF_ROAMING_ON(2),
    DATA_ON_ROAMING_OFF(3),
    DATA_ON_ROAMING_ON(4),
    DATA_OFF_ROAMING_UNSUPPORTED(5),
    DATA_ON_ROAMING_UNSUPPORTED(6),
    DATA_UNSUPPORTED_ROAMING_OFF(7),
    DATA_UNSUPPORTED_ROAMING_ON(8);

    private final int value;

    private DataRoamingState(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }
}
