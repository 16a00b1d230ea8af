package com.cellrebel.sdk.workers;

import android.content.Context;

/**
 * Stand-in for the network-measurement partner's SDK (not served here): it keeps the state the app
 * gives it, where a test can read it, answers each request as done, and measures and sends nothing.
 */
public final class TrackingManager {

    public interface ResultListener {
        void onResult(boolean result);
    }

    public static String clientKey;
    public static boolean tracking;
    public static boolean dataCleared;

    private TrackingManager() {
    }

    public static void init(Context context, String key) {
        clientKey = key;
    }

    public static void startTracking(Context context, ResultListener listener) {
        tracking = clientKey != null;
        dataCleared = false;
        listener.onResult(tracking);
    }

    public static void stopTracking(Context context) {
        tracking = false;
    }

    public static void clearUserData(Context context, ResultListener listener) {
        tracking = false;
        dataCleared = true;
        listener.onResult(true);
    }
}
