package com.raltatia;

/**
 * A connection the device was on: its id and when it began.
 */
public final class ConnectionInfo {
    public final String id;
    public final long startTime;

    public ConnectionInfo(String id, long startTime) {
        this.id = id;
        this.startTime = startTime;
    }
}
