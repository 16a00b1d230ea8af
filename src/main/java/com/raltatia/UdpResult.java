package com.raltatia;

/**
 * The UDP test's result as UdpTestResultMapper flattens it.
 */
public final class UdpResult {
    public double echoFactor;
    public String events;
    public String host;
    public String ip;
    public boolean networkChanged;
    public int packetsSent;
    public int payloadSize;
    public String receivedTimes;
    public String sentTimes;
    public int targetSendKbps;
    public String testName;
}
