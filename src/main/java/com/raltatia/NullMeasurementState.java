/*
 * Implements the measurement state with every method returning null, so code that reads null as
 * unknown gets no value for any device, network or location question. It has no fields and no
 * dependencies, so every instance behaves the same.
 */
package com.raltatia;

public final class NullMeasurementState implements MeasurementState {
    @Override
    public final Boolean isScreenOn() {
        return null;
    }

    @Override
    public final Boolean isCharging() {
        return null;
    }

    @Override
    public final Boolean isDeviceIdle() {
        return null;
    }

    @Override
    public final Boolean isPowerSaving() {
        return null;
    }

    /**
     * The result is null rather than 0, so assigning it to an int unboxes it and throws
     * NullPointerException.
     */
    @Override
    public final Integer getSimCount() {
        return null;
    }

    /**
     * The Boolean getters return null rather than false. A check such as Boolean.TRUE.equals sees
     * no, while direct unboxing in an if throws.
     */
    @Override
    public final Boolean isAppInForeground() {
        return null;
    }

    @Override
    public final Boolean isMobileDataEnabled() {
        return null;
    }

    @Override
    public final Boolean isVpnActive() {
        return null;
    }

    @Override
    public final Boolean isHotspotEnabled() {
        return null;
    }

    @Override
    public final Boolean isBluetoothEnabled() {
        return null;
    }

    @Override
    public final Boolean isNfcEnabled() {
        return null;
    }

    @Override
    public final Boolean isDualSim() {
        return null;
    }

    /**
     * The result is null, not a number such as -1, so it cannot be mistaken for a real
     * subscription id.
     */
    @Override
    public final Integer getActiveSubscriptionId() {
        return null;
    }

    @Override
    public final Boolean isCallActive() {
        return null;
    }

    @Override
    public final Boolean isVolteEnabled() {
        return null;
    }

    @Override
    public final Boolean isVowifiEnabled() {
        return null;
    }

    @Override
    public final Boolean isCarrierAggregationActive() {
        return null;
    }

    @Override
    public final Boolean isNrAvailable() {
        return null;
    }

    /**
     * The result is null, not an empty string, so calling length or equals on it throws
     * NullPointerException.
     */
    @Override
    public final String getNetworkOperatorName() {
        return null;
    }

    @Override
    public final Boolean isEndcAvailable() {
        return null;
    }

    @Override
    public final Boolean isMeteredConnection() {
        return null;
    }

    @Override
    public final Boolean isCaptivePortal() {
        return null;
    }

    @Override
    public final Boolean isValidatedConnection() {
        return null;
    }

    @Override
    public final Boolean isTetheringActive() {
        return null;
    }

    @Override
    public final Boolean isDeveloperModeEnabled() {
        return null;
    }

    @Override
    public final Boolean isRooted() {
        return null;
    }

    @Override
    public final Boolean isAirplaneModeEnabled() {
        return null;
    }

    @Override
    public final Boolean isDataRoamingEnabled() {
        return null;
    }

    @Override
    public final Boolean isNetworkRoaming() {
        return null;
    }

    @Override
    public final Boolean isWifiEnabled() {
        return null;
    }

    @Override
    public final Boolean isWifiConnected() {
        return null;
    }

    /**
     * The location answers are null as well, so nothing here reports location as off.
     */
    @Override
    public final Boolean isLocationEnabled() {
        return null;
    }

    @Override
    public final Boolean isGpsProviderEnabled() {
        return null;
    }

    @Override
    public final Boolean isNetworkProviderEnabled() {
        return null;
    }
}
