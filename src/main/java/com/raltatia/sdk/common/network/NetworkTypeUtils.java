/*
 * Maps a TelephonyManager network type constant to a coarse latency class through one switch.
 * Types that are not listed, such as NETWORK_TYPE_UNKNOWN, fall to the default and give UNKNOWN.
 */
package com.raltatia.sdk.common.network;

import android.telephony.TelephonyManager;

public final class NetworkTypeUtils {
    /**
     * The private constructor keeps the class to its static method.
     */
    private NetworkTypeUtils() {
    }

    /**
     * The latency class of a TelephonyManager network type: EDGE is 2G+, the HSPA family and
     * EV-DO B / eHRPD are 3G+, LTE and later are 4G.
     */
    public static LatencyGeneration getLatencyGeneration(int networkType) {
        // For example, NETWORK_TYPE_HSPAP gives THREE_G_P, while NETWORK_TYPE_UMTS gives plain
        // THREE_G.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return LatencyGeneration.TWO_G;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return LatencyGeneration.TWO_G_P;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return LatencyGeneration.THREE_G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return LatencyGeneration.THREE_G_P;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN and NR share FOUR_G with LTE, because this enum has no separate 5G class.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return LatencyGeneration.FOUR_G;
            default:
                return LatencyGeneration.UNKNOWN;
        }
    }

    /**
     * TWO_G through FOUR_G rise in declaration order, and UNKNOWN comes last, so code that
     * compares ordinals ranks UNKNOWN above FOUR_G.
     */
    public enum LatencyGeneration {
        TWO_G, TWO_G_P, THREE_G, THREE_G_P, FOUR_G, UNKNOWN
    }
}
