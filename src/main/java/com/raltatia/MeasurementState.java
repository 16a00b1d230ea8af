package com.raltatia;

/**
 * The device and connection states a measurement records; null means the state is not known.
 */
public interface MeasurementState {
    Boolean isScreenOn();

    Boolean isCharging();

    Boolean isDeviceIdle();

    Boolean isPowerSaving();

    Integer getSimCount();

    Boolean isAppInForeground();

    Boolean isMobileDataEnabled();

    Boolean isVpnActive();

    Boolean isHotspotEnabled();

    Boolean isBluetoothEnabled();

    Boolean isNfcEnabled();

    Boolean isDualSim();

    Integer getActiveSubscriptionId();

    Boolean isCallActive();

    Boolean isVolteEnabled();

    Boolean isVowifiEnabled();

    Boolean isCarrierAggregationActive();

    Boolean isNrAvailable();

    String getNetworkOperatorName();

    Boolean isEndcAvailable();

    Boolean isMeteredConnection();

    Boolean isCaptivePortal();

    Boolean isValidatedConnection();

    Boolean isTetheringActive();

    Boolean isDeveloperModeEnabled();

    Boolean isRooted();

    Boolean isAirplaneModeEnabled();

    Boolean isDataRoamingEnabled();

    Boolean isNetworkRoaming();

    Boolean isWifiEnabled();

    Boolean isWifiConnected();

    Boolean isLocationEnabled();

    Boolean isGpsProviderEnabled();

    Boolean isNetworkProviderEnabled();
}
