/*
 * Static checks that decide whether the notification permission page is needed. They combine the
 * runtime POST_NOTIFICATIONS state, a stored requested flag and overlay access.
 * shouldShowNotificationPage joins the other checks, and disableNotificationPrompt resets the flag
 * that shouldRequestNotificationPermission reads first.
 */
package com.calldorado.optin.pages;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.calldorado.optin.PreferencesManager;

public class NotificationPageHelper {

    private static final String TAG = NotificationPageHelper.class.getSimpleName();

    public static boolean shouldRequestNotificationPermission(Activity context) {
        PreferencesManager pman = PreferencesManager.getInstance(context);
        // Once the requested flag is stored, no direct request is suggested, whatever the current
        // grant state.
        if (pman.isOptinNotificationRequested()) {
            return false;
        }
        // True only for a denied permission with no rationale to show, which Android also reports
        // for a permission never asked yet.
        return ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_DENIED
            && !shouldShowRequestPermissionRationale(
                context, POST_NOTIFICATIONS);
    }

    public static boolean checkNotificationPermission(Activity context) {
        Log.d(TAG, "checkPermissions: Location");

        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 33 notifications need no runtime grant, so the permission counts as held and
        // the notification page never shows.
        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS)
                == 0;
        }
    }

    /**
     * Shows the page only when notifications are not granted, a direct request is not suggested
     * and overlay access is missing; granted overlay access alone hides it.
     */
    public static boolean shouldShowNotificationPage(Activity activity){
        return !checkNotificationPermission(activity)
                && !shouldRequestNotificationPermission(activity)
                && !OverlayPageHelper.canDrawOverlays(activity);

    }

    /**
     * Storing false makes shouldRequestNotificationPermission skip its early return and fall
     * through to the live permission check.
     */
    public static void disableNotificationPrompt(Context context){
        PreferencesManager.getInstance(context).setOptinNotificationRequested(false);
    }
}
