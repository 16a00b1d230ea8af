package com.raltatia;

/**
 * One echoed packet: which server and which ping of it, and the round trip in µs and ns.
 */
public final class PingResult {
    public final int serverIndex;
    public final int pingIndex;
    public final long timeMicros;
    public final long valueNanos;

    public PingResult(int serverIndex, int pingIndex, long timeMicros, long valueNanos) {
        this.serverIndex = serverIndex;
        this.pingIndex = pingIndex;
        this.timeMicros = timeMicros;
        this.valueNanos = valueNanos;
    }

    @Override
    public final String toString() {
        return "PingResult(serverIndex=" + serverIndex + ", pingIndex=" + pingIndex + ", timeMicros=" + timeMicros + ')';
    }
}
