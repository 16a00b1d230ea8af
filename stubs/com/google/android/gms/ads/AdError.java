/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), whose public classes (the
 * play-services-ads-lite AAR) are not served here. It loads nothing and reaches no network:
 * every load reports "no fill" through the same callbacks the SDK uses.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
