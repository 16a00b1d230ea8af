/*
 * Stand-in for the AppLovin MAX SDK. The served applovin-sdk AAR is not used: its initialization
 * and loads contact the vendor's own servers and it needs a vendor SDK key, neither of which any run
 * here may use. This stand-in loads nothing: every native ad load reports "no fill" through the
 * same listener callbacks the SDK uses.
 */
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {}

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}
}
