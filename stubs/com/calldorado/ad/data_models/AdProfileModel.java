package com.calldorado.ad.data_models;

/**
 * Stand-in for the host SDK's ad profile (the SDK is not served): the ad unit id c() and the zone
 * S() a loader is built for.
 */
public class AdProfileModel {
    private final String adUnitId;
    private final String zone;

    public AdProfileModel(String adUnitId, String zone) {
        this.adUnitId = adUnitId;
        this.zone = zone;
    }

    public String c() {
        return adUnitId;
    }

    public String S() {
        return zone;
    }
}
