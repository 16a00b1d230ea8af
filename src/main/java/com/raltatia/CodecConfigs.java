/*
 * Holds a singleton and two constant AudioConfig presets, the second built field by field from the
 * first.
 */
package com.raltatia;

public final class CodecConfigs {
    public static final CodecConfigs INSTANCE = new CodecConfigs();
    /**
     * Arguments follow the constructor order read back below: echo factor, local port, packet
     * count, header size, payload length, remote port, target rate, name, host.
     */
    public static final AudioConfig DEFAULT_CODEC = new AudioConfig(1, 64672, 200, 28, 150, 27373, 24, "ec2_0-whatsapp-opus-24kbps", "audio-a.voip.example");
    // Same parameters as the default codec, only the name and host differ
    public static final AudioConfig GCE_CODEC = new AudioConfig(DEFAULT_CODEC.echoFactor, DEFAULT_CODEC.localPort, DEFAULT_CODEC.numberPacketsToSend, DEFAULT_CODEC.packetHeaderSizeBytes, DEFAULT_CODEC.payloadLengthBytes, DEFAULT_CODEC.remotePort, DEFAULT_CODEC.targetSendRateKbps, "gce_0-whatsapp-opus-24kbps", "audio-b.voip.example");
}
