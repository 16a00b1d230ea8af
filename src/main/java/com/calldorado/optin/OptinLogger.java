package com.calldorado.optin;

import android.content.Context;
import android.util.Log;

/**
 * Event log of the opt-in flow (screens shown, permission outcomes). The events go to the log.
 */
public class OptinLogger {
    private static final String TAG = "OptinLogger";

    public static void logEvent(Context context, String event) {
        Log.d(TAG, "event: " + event);
    }

    public static void log(Context context, String event) {
        logEvent(context, event);
    }
}
