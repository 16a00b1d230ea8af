/*
 * Immutable settings for one audio test: ports, packet count and sizes, target send rate, test
 * name and url. Each field is final and set once from the constructor parameter of the same name.
 * No value is checked, so the caller must supply valid ports and sizes.
 */
package com.raltatia;

/**
 * One audio (voice-over-IP) test's settings, under the JSON keys TestConfigJsonConverter reads and
 * writes.
 */
public final class AudioConfig {
    public final int echoFactor;
    public final int localPort;
    public final int numberPacketsToSend;
    public final int packetHeaderSizeBytes;
    public final int payloadLengthBytes;
    public final int remotePort;
    public final int targetSendRateKbps;
    public final String testName;
    public final String url;

    public AudioConfig(int echoFactor, int localPort, int numberPacketsToSend, int packetHeaderSizeBytes, int payloadLengthBytes, int remotePort, int targetSendRateKbps, String testName, String url) {
        this.echoFactor = echoFactor;
        this.localPort = localPort;
        this.numberPacketsToSend = numberPacketsToSend;
        this.packetHeaderSizeBytes = packetHeaderSizeBytes;
        this.payloadLengthBytes = payloadLengthBytes;
        this.remotePort = remotePort;
        this.targetSendRateKbps = targetSendRateKbps;
        this.testName = testName;
        this.url = url;
    }
}
