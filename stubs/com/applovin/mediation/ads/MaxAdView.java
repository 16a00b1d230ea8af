/*
 * Stand-in for the AppLovin MAX SDK. The served applovin-sdk AAR is not used: its initialization
 * and loads contact the vendor's own servers and it needs a vendor SDK key, neither of which any run
 * here may use. This stand-in loads nothing: every native ad load reports "no fill" through the
 * same listener callbacks the SDK uses.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;

/** A banner view: nothing is requested; a load reports "no fill" on the main thread. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() { return MaxNativeAdLoader.NO_FILL; }

                    @Override
                    public String getMessage() { return "No Fill"; }
                });
            }
        });
    }
}
