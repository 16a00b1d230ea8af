package com.raltatia;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONArray;

/**
 * The device, connection and SIM details a TestSession records, and the permission check that
 * gates optional fields.
 */
public final class WifiInfoParser {
    private WifiInfoParser() {
    }

    /**
     * A JSON array of manufacturer, model and Android release.
     */
    public static String getDeviceInfo(Context context) {
        return new JSONArray().put(Build.MANUFACTURER).put(Build.MODEL).put(Build.VERSION.RELEASE)
                .toString();
    }

    /**
     * The MeteredStatus code of the active network: UNKNOWN when there is none (or no
     * ConnectivityManager). The trigger names the connection the session was started for; the
     * active network is the one it runs on.
     */
    public static int getConnectionCode(Context context, NetworkType trigger) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return MeteredStatus.UNKNOWN.getValue();
        }
        return manager.isActiveNetworkMetered() ? MeteredStatus.METERED.getValue()
                : MeteredStatus.NOT_METERED.getValue();
    }

    /**
     * A JSON array with the platform's SIM state (TelephonyManager.SIM_STATE_*) of each slot;
     * without a TelephonyManager, one NOT_PERFORMED entry as TestSession starts with.
     */
    public static String getSimInfo(Context context) {
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return DefaultValues.repeated(1, String.valueOf(NetworkPerformance.NOT_PERFORMED.getValue()));
        }
        JSONArray states = new JSONArray();
        if (Build.VERSION.SDK_INT >= 26) {
            for (int slot = 0; slot < manager.getPhoneCount(); slot++) {
                states.put(manager.getSimState(slot));
            }
        } else {
            states.put(manager.getSimState());
        }
        return states.toString();
    }

    /**
     * Whether the permission named by the setting is granted; false without a context or setting.
     */
    public static boolean isStatePermitted(Context context, String permission) {
        return context != null && permission != null
                && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
