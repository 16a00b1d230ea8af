/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), whose public classes (the
 * play-services-ads-lite AAR) are not served here. It loads nothing and reaches no network:
 * every load reports "no fill" through the same callbacks the SDK uses.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
        });
    }
}
