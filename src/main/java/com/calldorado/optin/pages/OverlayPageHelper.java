/*
 * Static checks for whether the overlay permission page is needed, built on
 * Settings.canDrawOverlays, manifest and target SDK checks, and a stored requested flag.
 */
package com.calldorado.optin.pages;

import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.Utils;

public class OverlayPageHelper {

    public static boolean needsOverlayPermission(Activity activity) {
        PreferencesManager pman = PreferencesManager.getInstance(activity);
        int apiVersion = Build.VERSION.SDK_INT;

        // True only when overlay access is missing, SYSTEM_ALERT_WINDOW is declared and the target
        // SDK is at least 23; from API 29 it keeps asking, while older devices are asked only
        // until the requested flag is stored.
        return !canDrawOverlays(activity)
                && Utils.isPermissionDeclared(activity, SYSTEM_ALERT_WINDOW)
                && Utils.getTargetSdkVersion(activity) >= 23
                && (apiVersion >= Build.VERSION_CODES.Q
                || !pman.isOptinOverlayRequested());
    }

    public static boolean canDrawOverlays(Activity activity){
        return Settings.canDrawOverlays(activity);
    }

}
