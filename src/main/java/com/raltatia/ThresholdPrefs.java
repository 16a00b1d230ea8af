/*
 * Keeps both limits in the configuration store under separate fixed keys and reads them as longs,
 * passing the ConfigDefaults value as the default. Each setter's int argument widens to long
 * before it is stored, and every call goes through the static DatabaseConnection.context.
 */
package com.raltatia;

import com.raltatia.sdk.framework.DatabaseConnection;

/**
 * The database soft (min) and hard (max) size limits from the server configuration.
 */
public final class ThresholdPrefs {
    public static long getMinLimit() {
        return ConfigReader.getLong(DatabaseConnection.context, "TNAT_SDK_softFileSizeLimitation", ConfigDefaults.defaultSoftFileSizeLimit);
    }

    public static void setMinLimit(int limit) {
        ConfigReader.putLong(DatabaseConnection.context, "TNAT_SDK_softFileSizeLimitation", limit);
    }

    public static long getMaxLimit() {
        return ConfigReader.getLong(DatabaseConnection.context, "TNAT_SDK_hardFileSizeLimitation", ConfigDefaults.defaultHardFileSizeLimit);
    }

    public static void setMaxLimit(int limit) {
        ConfigReader.putLong(DatabaseConnection.context, "TNAT_SDK_hardFileSizeLimitation", limit);
    }
}
