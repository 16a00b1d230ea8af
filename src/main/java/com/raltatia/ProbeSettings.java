package com.raltatia;

/**
 * What the device's Android version allows.
 */
public final class ProbeSettings {
    public final int sdkVersion;

    public ProbeSettings(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * ConnectivityManager.registerDefaultNetworkCallback needs API 24.
     */
    public final boolean isNetworkCallbackAvailable() {
        return sdkVersion >= 24;
    }

    public final boolean isSdkAtLeast21() {
        return sdkVersion >= 21;
    }

    public final boolean isSdkAtLeast23() {
        return sdkVersion >= 23;
    }

    public final boolean isSdkAtLeast28() {
        return sdkVersion >= 28;
    }
}
