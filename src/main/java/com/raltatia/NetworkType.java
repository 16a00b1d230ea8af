package com.raltatia;

/**
 * Represents the type of connection detected for this result.
 */
public enum NetworkType {
    /**
     * The connection type was unable to be determined.
     */
    UNKNOWN(0),
    /**
     * The device was not connected to any known connection type.
     */
    OFFLINE(1),
    /**
     * The device was connected to Wi-Fi.
     */
    TYPE_WIFI(2),
    /**
     * The device was connected to a 2G mobile network.
     */
    TYPE_2G(3),
    /**
     * The device was connected to a 3G mobile network.
     */
    TYPE_3G(4),
    /**
     * The device was connected to a 4G mobile network.
     */
    TYPE_4G(5),
    /**
     * The device was connected to a mobile connection which hasn't been categorized.
     */
    TYPE_CELLULAR_UNKNOWN(6),
    /**
     * The device was connected to Ethernet.
     */
    TYPE_ETHERNET(7),
    /**
     * The device was connected using a different connection type.
     */
    TYPE_OTHER(8),
    /**
     * The device was connected to a 5G mobile network.
     */
    TYPE_5G(9),
    /**
     * The device was connected to 5G standalone (SA) mobile network.
     */
    TYPE_5G_SA(12),
    /**
     * The device was connected to 5G non-standalone (NSA) mobile network.
     */
    TYPE_5G_NSA(10),
    /**
     * The device was connected to 5G mmwave (mmwave) network.
     */
    TYPE_5G_MMWAVE(11);

    /**
     * Each type has its own code; TYPE_5G_SA takes 12, after the last of the others, whose codes
     * stay.
     */
    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
