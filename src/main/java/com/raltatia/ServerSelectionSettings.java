/*
 * Holds server selection settings as final fields: a general latency threshold, one threshold per
 * network generation, the selection method, and separate server lists for download, upload and
 * latency.
 */
package com.raltatia;

import java.util.List;

/**
 * Server selection settings as ServerListConverter reads and writes them.
 */
public final class ServerSelectionSettings {
    public final int latencyThreshold;
    /**
     * Each generation, including the p variants, has its own value, and none of them is derived
     * from latencyThreshold.
     */
    public final int latencyThreshold2g;
    public final int latencyThreshold2gp;
    public final int latencyThreshold3g;
    public final int latencyThreshold3gp;
    public final int latencyThreshold4g;
    public final String serverSelectionMethod;
    public final List downloadServers;
    public final List uploadServers;
    public final List latencyServers;

    /**
     * Six int arguments come in a row, so swapping two thresholds still compiles. The lists are
     * stored as given, not copied.
     */
    public ServerSelectionSettings(int latencyThreshold, int latencyThreshold2g, int latencyThreshold2gp, int latencyThreshold3g, int latencyThreshold3gp, int latencyThreshold4g, String serverSelectionMethod, List downloadServers, List uploadServers, List latencyServers) {
        this.latencyThreshold = latencyThreshold;
        this.latencyThreshold2g = latencyThreshold2g;
        this.latencyThreshold2gp = latencyThreshold2gp;
        this.latencyThreshold3g = latencyThreshold3g;
        this.latencyThreshold3gp = latencyThreshold3gp;
        this.latencyThreshold4g = latencyThreshold4g;
        this.serverSelectionMethod = serverSelectionMethod;
        this.downloadServers = downloadServers;
        this.uploadServers = uploadServers;
        this.latencyServers = latencyServers;
    }
}
