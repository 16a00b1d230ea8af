/*
 * Static checks that decide whether the location page should be offered, built from the coarse
 * location permission state, the system's rationale flag and flags stored in PreferencesManager.
 * shouldShowLocationPage uses a stricter rule for autostart devices than for other devices, and
 * for other devices it combines hasLocationPermission and isNeverAskAgain.
 */
package com.calldorado.optin.pages;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.Utils;

public class LocationPageHelper {

    private static final String TAG = "LocationPageHelper";

    /**
     * True only when all three hold: the stored location-requested flag is false, coarse location
     * is denied and the system would not show a rationale. The rationale call also returns false
     * before any request was ever made, so only the stored flag tells those two cases apart.
     */
    public static boolean isNeverAskAgain(Activity activity) {
        Log.d(TAG, "isNeverAskAgain: " + (!PreferencesManager.getInstance(activity).isOptinLocationRequested()) + "\n" +
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_DENIED) + "\n" +
                (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)));
        return !PreferencesManager.getInstance(activity).isOptinLocationRequested() && ContextCompat
                .checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PERMISSION_DENIED && !ActivityCompat
                .shouldShowRequestPermissionRationale(activity, Manifest.permission
                        .ACCESS_COARSE_LOCATION);
    }

    public static boolean hasLocationPermission(Activity activity) {
        Log.d(TAG, "checkPermissions: Location: " + ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION));
        // Only coarse location is checked; the fine and background grants do not affect the
        // result.
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED;
    }


    public static boolean shouldShowLocationPage(Activity activity) {

        //Autostart related devices

        if (Utils.isAutostartDevice(activity)) {
            // On autostart devices the page appears only until it has been shown once, and only
            // when phone state is available and telephony is not restricted; the permission state
            // is not checked.
            return Utils.isPhoneStateAvailable(activity) && !Utils
                    .isTelephonyRestricted(activity) && (!PreferencesManager
                    .getInstance(activity)
                    .isOptinLocationScreenShown());
        }

        // Normal device flow
        boolean locationScreenNotShown = !PreferencesManager.getInstance(activity).isOptinLocationScreenShown();
        // Example: the screen was shown before, coarse location is denied and the user can still
        // be asked, so canAskForLocation is true and the page returns if phone state is available.
        boolean canAskForLocation = !hasLocationPermission(activity) && !isNeverAskAgain(activity);
        return Utils.isPhoneStateAvailable(activity) && (locationScreenNotShown || canAskForLocation);
    }

}
