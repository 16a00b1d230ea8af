/*
 * Stand-in for the AppLovin MAX SDK. The served applovin-sdk AAR is not used: its initialization
 * and loads contact the vendor's own servers and it needs a vendor SDK key, neither of which any run
 * here may use. This stand-in loads nothing: every native ad load reports "no fill" through the
 * same listener callbacks the SDK uses.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    /** The SDK's code for a request that got no ad to show. */
    public static final int NO_FILL = 204;

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {}

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    /** Nothing is requested; the listener hears "no fill" on the main thread, as from the SDK. */
    public void loadAd(MaxNativeAdView adView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() { return NO_FILL; }

                    @Override
                    public String getMessage() { return "No Fill"; }
                });
            }
        });
    }

    public void destroy(MaxAd ad) {}
}
