package com.raltatia;

import com.raltatia.sdk.framework.DatabaseConnection;

/**
 * Writes the QoS test settings under the keys ConfigurationContainer.buildDefaultConfig reads.
 */
public final class QosTestSettings {
    public static void setServerResponsePacketCount(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getNumberOfServerResponseTestPackets()", count);
    }

    public static void setServerResponsePacketSize(int size) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getServerResponseTestPacketSize()", size);
    }

    public static void setServerResponseTimeout(int timeout) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getServerResponseTestTimeOut()", timeout);
    }

    public static void setServerResponsePacketDelay(int delay) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getServerResponseTestDelayBetweenPackets()", delay);
    }

    public static void setThroughputDownloadTimeout(int timeout) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getThroughputTestDownloadTimeOut()", timeout);
    }

    public static void setThroughputUploadTimeout(int timeout) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getThroughputTestUploadTimeOut()", timeout);
    }

    public static void setThroughputTestSize(SdkLogLevel size) {
        ConfigReader.putInt(DatabaseConnection.context, "TTQoSSDK.getThroughputTestSize()", size.getValue());
    }
}
