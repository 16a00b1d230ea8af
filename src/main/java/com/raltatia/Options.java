/*
 * Checks connectivity for the video test by reading the active NetworkInfo on each call. A missing
 * system service or no active network reads as not connected.
 */
package com.raltatia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The video test's connectivity check.
 */
public final class Options {
    public final Context context;

    public Options(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
