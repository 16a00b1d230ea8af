package com.calldorado.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for the host SDK's event forwarding (the SDK is not served): an event for Firebase goes
 * to FirebaseAnalytics.
 */
public final class IntentUtil {

    public enum EXTERNAL_BROADCAST_TYPE { firebase }

    private IntentUtil() {
    }

    public static void j(Context context, String event, EXTERNAL_BROADCAST_TYPE type, String extra, Bundle parameters) {
        if (type == EXTERNAL_BROADCAST_TYPE.firebase) {
            FirebaseAnalytics.getInstance(context).logEvent(event, parameters);
        }
    }
}
