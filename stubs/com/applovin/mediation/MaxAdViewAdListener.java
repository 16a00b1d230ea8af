/*
 * Stand-in for the AppLovin MAX SDK. The served applovin-sdk AAR is not used: its initialization
 * and loads contact the vendor's own servers and it needs a vendor SDK key, neither of which any run
 * here may use. This stand-in loads nothing: every native ad load reports "no fill" through the
 * same listener callbacks the SDK uses.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
