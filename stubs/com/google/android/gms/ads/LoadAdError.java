/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), whose public classes (the
 * play-services-ads-lite AAR) are not served here. It loads nothing and reaches no network:
 * every load reports "no fill" through the same callbacks the SDK uses.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
