/*
 * Static entry points for the host app. They decide whether opt-in should appear, launch
 * OptinActivity for a result, handle the notification permission, and answer legal and consent
 * queries from PreferencesManager. The flags activityRunning and consentRequested and the callback
 * field are shared with OptinActivity, which updates or calls them from its lifecycle and
 * finishOptin.
 */
package com.calldorado.optin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calldorado.optin.model.Legislation;
import com.calldorado.optin.pages.ChinesePageHelper;
import com.calldorado.optin.pages.LocationPageHelper;
import com.calldorado.optin.pages.NotificationPageHelper;
import com.calldorado.optin.pages.OverlayPageHelper;
import com.calldorado.optin.pages.WelcomePageHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class OptinApi {

    public static class Theme {
    }

    /**
     * Uses the same gate as OptinActivity's startup, but checks pages through helper methods
     * without creating fragments. prepareOptin runs first, and the page check runs whether or not
     * the interval has passed.
     */
    public static boolean shouldShowOptin(Activity activity) {
        Utils.prepareOptin(activity);
        boolean hasPendingPage = hasPendingPages(activity);

        return (PreferencesManager.getInstance(activity).isOptinIntervalPast() || !Utils.isOptinRequired(activity)) &&
                hasPendingPage;
    }


    /**
     * Starts the opt-in activity for result.
     *
     * @param consentId must be 0 or a positive int
     * @param activity the activity used for startActivityForResult()
     */
    public static void startOptin(Activity activity, int consentId) {
        // A negative id returns without launching and without touching consentRequested.
        if (consentId < 0) {
            Log.e(TAG, "Consent id must be 0 or positive int");
            return;
        }

        Utils.prepareOptin(activity);

        Intent intent = new Intent(activity, OptinActivity.class);
        intent.putExtra("bundle_extra_consent_id", consentId);
        // Stays true until OptinActivity.onStart clears it.
        OptinApi.consentRequested = true;
        // The result comes back to the caller's onActivityResult under this request code, with the
        // extras set by finishOptin.
        activity.startActivityForResult(intent, 2800);
    }

    public static void startOptinWithCallback(Activity activity, int consentId, OptinCallback callback) {
        // Stored statically before the launch and not cleared here, so it stays set after the flow
        // ends.
        OptinApi.callback = callback;
        startOptin(activity, consentId);
    }

    public static String getEulaText(Context context){
        return context.getResources().getString(R.string.d);
    }

    public static String getPrivacyPolicyText(Context context){
        return context.getResources().getString(R.string.D);
    }

    /**
     * Returns true at the first page in the screen order that would be shown. An empty order, or
     * unknown names only, gives false.
     */
    private static boolean hasPendingPages(Activity activity) {
        ArrayList<String> screensOrder = PreferencesManager.getInstance(activity).getScreensOrder();
        Log.d(TAG, "gotConfig: " + screensOrder);

        for (String item : screensOrder) {
            boolean pageVisible = false;

            switch (item) {
                case "WelcomePage": {
                    pageVisible = WelcomePageHelper.shouldShowPermissions(activity);
                }
                break;
                case "LocationPage": {
                    pageVisible = LocationPageHelper.shouldShowLocationPage(activity);
                }
                break;
                case "OverlayPage": {
                    pageVisible = OverlayPageHelper.needsOverlayPermission(activity);
                }
                break;
                case "ChinesePage": {
                    pageVisible = ChinesePageHelper.shouldShowChinesePage(activity);
                }
                break;
                case "NotificationPage": {
                    pageVisible = NotificationPageHelper.shouldShowNotificationPage(activity);
                }
                break;
            }

            if (pageVisible) {
                return true;
            }
        }

        return false;
    }


    public static class Permission {

        /**
         * Only supports {@link Manifest.permission#POST_NOTIFICATIONS}
         * @param activity context that will request permission if needed
         * @param permission the permission to check
         */
        public static boolean isNeverAskAgain(Activity activity, String permission) {
            switch (permission) {
                case Manifest.permission.POST_NOTIFICATIONS:
                    return NotificationPageHelper.shouldRequestNotificationPermission(activity);
            }

            // Any other permission throws the checked Exception without a declaration, so callers
            // cannot catch it by its declared type.
            throw sneakyThrow(new Exception("OptinApi.Permission.isNeverAskAgain does not support permission: " + permission));
        }

        /**
         * Only supports {@link Manifest.permission#POST_NOTIFICATIONS}
         * @param activity context that will request permission if needed
         * @param permission the permission to request
         */
        public static void requestPermission(Context activity, String permission) {
            switch (permission) {
                case Manifest.permission.POST_NOTIFICATIONS:
                    NotificationPageHelper.disableNotificationPrompt(activity);
                    return;
            }

            throw sneakyThrow(new Exception("OptinApi.Permission.requestPermission does not support permission: " + permission));
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // The cast to T is erased, so the compiler does not check the throw. The
            // RuntimeException return type lets callers write "throw sneakyThrow(...)".
            throw (T) throwable;
        }
    }

    public static class Legality {

        public static boolean isConsentGranted(Context context) {
            PreferencesManager preferences = PreferencesManager.getInstance(context);
            // Granted only when both the EULA and the privacy policy flags are set.
            return preferences.isOptinEulaAccepted() &&
                    preferences.isOptinPpAccepted();
        }

        /**
         * @return True from the 31st of December, 2023 on, in the device's time zone
         */
        public static boolean isCpraEnforced() {
            Calendar cpra = Calendar.getInstance();
            cpra.set(Calendar.YEAR, 2023);
            cpra.set(Calendar.MONTH, Calendar.DECEMBER);
            cpra.set(Calendar.DAY_OF_MONTH, 31);
            cpra.set(Calendar.HOUR_OF_DAY, 0);
            cpra.set(Calendar.MINUTE, 0);
            cpra.set(Calendar.SECOND, 0);
            cpra.set(Calendar.MILLISECOND, 0);
            return Calendar.getInstance().getTimeInMillis() >= cpra.getTimeInMillis();
        }

        public static void openCpraLimitData(Context context) {
            // Calls with a non-Activity context are ignored, and no activity is started.
            if (!(context instanceof Activity)) {
                return;
            }

            Intent intent = new Intent(context, CpraLimitDataActivity.class);
            context.startActivity(intent);
        }

        public static void openDoNotSellMyData(Context context, Legislation legislation) {
            if (!(context instanceof Activity)) {
                return;
            }

            Intent intent = new Intent(context, DoNotSellMyDataActivity.class);
            intent.putExtra("legislation", legislation);
            context.startActivity(intent);
        }

        public static boolean isGdprApplicable(Context context) {
            return Utils.isGdprApplicable(context);
        }

        public static boolean isEulaAccepted(Context context) {
            return PreferencesManager.getInstance(context).isSellMyInfoEnabled();
        }

        public static boolean isPrivacyAccepted(Context context) {
            return PreferencesManager.getInstance(context).isLocationConsentGiven();
        }

        public static void setConsentRecorded(Context context, boolean b) {
            PreferencesManager.getInstance(context).setLocationConsentGiven(b);
        }
    }

    /**
     * True between OptinActivity.onStart and onStop.
     */
    public static boolean activityRunning = false;
    public static boolean consentRequested = false;

    private static final String TAG = "OptinApi";
    /**
     * Set by startOptinWithCallback. OptinActivity.finishOptin calls onOptinCancelled on it.
     */
    public static OptinCallback callback;
}
