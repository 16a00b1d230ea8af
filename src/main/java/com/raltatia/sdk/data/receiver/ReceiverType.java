package com.raltatia.sdk.data.receiver;

/**
 * The broadcast receivers the SDK registers; several trigger types share one.
 */
public enum ReceiverType {
    POWER_STATE,
    DEVICE_SHUTDOWN,
    BATTERY_STATE,
    SCREEN_STATE,
    CALL_STATE,
    RADIO_STATE,
    WIFI_SCAN
}
