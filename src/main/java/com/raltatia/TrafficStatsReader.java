package com.raltatia;

import android.net.TrafficStats;
import android.os.Process;

/**
 * The bytes this app has sent, as the OS counts them.
 */
public final class TrafficStatsReader {
    public final TrafficSnapshot read() {
        return new TrafficSnapshot(TrafficStats.getUidTxBytes(Process.myUid()));
    }
}
