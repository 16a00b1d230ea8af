/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), whose public classes (the
 * play-services-ads-lite AAR) are not served here. It loads nothing and reaches no network:
 * every load reports "no fill" through the same callbacks the SDK uses.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's code for a request that got no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
