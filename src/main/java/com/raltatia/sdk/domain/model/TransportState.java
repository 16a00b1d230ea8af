package com.raltatia.sdk.domain.model;

/**
 * Whether the transport a monitor watches is up; UNKNOWN until it has been seen.
 */
public enum TransportState {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED
}
