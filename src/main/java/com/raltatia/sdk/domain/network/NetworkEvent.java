package com.raltatia.sdk.domain.network;

/**
 * Network changes the monitors queue on NetworkEventScheduler, one debounced task per event.
 */
public enum NetworkEvent {
    CELLULAR_CONNECTED_STATE_UPDATED,
    WIFI_CONNECTED_STATE_UPDATED,
    WIFI_ON_OFF,
    CONNECTIVITY_STATE_UPDATED,
    CONNECTIVITY_CHANGE_UPDATED
}
