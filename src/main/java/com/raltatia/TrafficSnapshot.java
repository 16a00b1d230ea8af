/*
 * A byte count taken at one moment, such as TrafficStatsReader's count of sent bytes.
 */
package com.raltatia;

public final class TrafficSnapshot {
    public final long bytes;

    public TrafficSnapshot(long bytes) {
        this.bytes = bytes;
    }
}
