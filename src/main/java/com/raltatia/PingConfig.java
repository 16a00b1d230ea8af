package com.raltatia;

/**
 * pingCount packets per server; after the last one is sent, replies are awaited for timeoutMillis.
 */
public final class PingConfig {
    public final int pingCount;
    public final long timeoutMillis;

    public PingConfig(int pingCount, long timeoutMillis) {
        this.pingCount = pingCount;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final String toString() {
        return "PingConfig(pingCount=" + pingCount + ", timeoutMillis=" + timeoutMillis + ')';
    }
}
