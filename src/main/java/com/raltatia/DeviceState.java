package com.raltatia;

import android.os.Build;

/**
 * The device's power and usage state as the SDK sees it, and what its Android version offers.
 */
public interface DeviceState {
    Integer getAppStandbyBucket();

    Boolean isDeviceIdleMode();

    Boolean isAppInForeground();

    Boolean isIgnoringBatteryOptimizations();

    Boolean isPowerSaveMode();

    Boolean isAppInactive();

    default boolean isApi31OrAbove() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /**
     * TelephonyCallback with an executor (API 31) replaces PhoneStateListener.
     */
    default boolean supportsPhoneStateApi() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
