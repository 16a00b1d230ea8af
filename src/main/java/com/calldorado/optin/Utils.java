package com.calldorado.optin;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calldorado.optin.model.Legislation;
import com.calldorado.optin.model.LinkifyModel;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared checks of the opt-in flow: consent state, first-time flags, permissions, legislation,
 * the come-back notification and link texts.
 */
public class Utils {
    private static final String TAG = "OptinUtils";

    public static final int NOTIFICATION_ID = 2804;
    private static final String NOTIFICATION_CHANNEL = "optin_reminder";

    private static final List<String> AUTOSTART_MANUFACTURERS = Arrays.asList(
            "xiaomi", "huawei", "honor", "oppo", "vivo", "letv", "meizu", "oneplus", "realme", "asus");
    private static final List<String> GDPR_COUNTRIES = Arrays.asList(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv",
            "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no", "gb", "ch");

    public interface LinkifyClickCallback {
        void onLinkClicked(String link);
    }

    /**
     * Starts the preferences (and with them the Remote Config fetch) before the opt-in is checked
     * or started.
     */
    public static void prepareOptin(Activity activity) {
        PreferencesManager.getInstance(activity);
    }

    public static void initOptin(Activity activity) {
        prepareOptin(activity);
    }

    /**
     * The opt-in is still required while the EULA and the privacy policy are not both accepted.
     */
    public static boolean isOptinRequired(Activity activity) {
        return !isTermsAccepted(activity);
    }

    /**
     * The consent id the host asked for (OptinApi.startOptin) is newer than the one recorded.
     */
    public static boolean isConsentOutdated(Activity activity) {
        return PreferencesManager.getInstance(activity).getGlobalConsentId() < getConsentId(activity);
    }

    public static int getConsentId(Activity activity) {
        return activity.getIntent().getIntExtra("bundle_extra_consent_id", 0);
    }

    public static boolean isTermsAccepted(Context context) {
        PreferencesManager preferences = PreferencesManager.getInstance(context);
        return preferences.isOptinEulaAccepted() && preferences.isOptinPpAccepted();
    }

    /**
     * True on the first opt-in shown (OptinActivity counts each one in onCreate).
     */
    public static boolean isFirstLaunch(Activity activity) {
        return PreferencesManager.getInstance(activity).getOptinCount() <= 1;
    }

    public static boolean isFirstRunScreen(Activity activity) {
        return isFirstLaunch(activity);
    }

    /**
     * The first-time flag of a screen is still set: the screen was not marked viewed yet.
     */
    public static boolean isScreenNotViewed(String flag, Context context) {
        return !PreferencesManager.getInstance(context).isScreenViewed(flag);
    }

    public static boolean isFlagSet(String flag, Context context) {
        return isScreenNotViewed(flag, context);
    }

    public static boolean wasFlagSet(String flag, Context context) {
        return isScreenNotViewed(flag, context);
    }

    public static boolean isAutostartDevice(Activity activity) {
        return AUTOSTART_MANUFACTURERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /**
     * The app asks for the phone state, so the pages that build on it (location) apply.
     */
    public static boolean isPhoneStateAvailable(Activity activity) {
        return isPermissionDeclared(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isTelephonyRestricted(Activity activity) {
        return !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    // Features of the host app: no SMS handling, phone state needed, background location asked.
    public static boolean isSmsEnabled() {
        return false;
    }

    public static boolean isSmsSupported() {
        return false;
    }

    public static boolean isPhoneStateRequired() {
        return true;
    }

    public static boolean shouldSkipBackgroundLocation() {
        return false;
    }

    /**
     * The US privacy law that applies: the test legislation in test mode, otherwise the one of the
     * device's time zone (Pacific: CCPA; Mountain: CPA and UCPA; Eastern: CTDPA and VCDPA).
     */
    private static Legislation getLegislation(Context context) {
        PreferencesManager preferences = PreferencesManager.getInstance(context);
        if (preferences.isTestLegislationMode()) {
            return preferences.getTestLegislation();
        }
        switch (TimeZone.getDefault().getID()) {
            case "America/Los_Angeles":
                return Legislation.CCPA;
            case "America/Denver":
                return Legislation.CPA;
            case "America/New_York":
                return Legislation.CTDPA;
            default:
                return Legislation.NONE;
        }
    }

    public static boolean isCcpaApplicable(Activity activity) {
        return getLegislation(activity) == Legislation.CCPA;
    }

    public static boolean isCpaApplicable(Activity activity) {
        Legislation legislation = getLegislation(activity);
        return legislation == Legislation.CPA || legislation == Legislation.UCPA;
    }

    public static boolean isCtdpaApplicable(Activity activity) {
        Legislation legislation = getLegislation(activity);
        return legislation == Legislation.CTDPA || legislation == Legislation.VCDPA;
    }

    /**
     * The SIM country, or the locale's country without a SIM, is in the EU/EEA (or the UK or
     * Switzerland).
     */
    public static boolean isGdprApplicable(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return GDPR_COUNTRIES.contains(country.toLowerCase(Locale.ROOT));
    }

    public static boolean isNotificationShown(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() == NOTIFICATION_ID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the come-back notification, at most once per notification interval. Tapping it opens
     * the app; the next opt-in counts as coming from the notification.
     */
    public static void scheduleNotification(Context context) {
        PreferencesManager preferences = PreferencesManager.getInstance(context);
        if (!preferences.isNotificationIntervalPast()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    preferences.getNotificationTitleText(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(preferences.getNotificationTitleText())
                .setContentText(preferences.getNotificationBodyText())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        preferences.setNotificationSentTimestamp(System.currentTimeMillis());
        preferences.setFromNotification(true);
    }

    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return isPermissionDeclared(activity, permission);
    }

    /**
     * The app's manifest grants itself the permission (asks for it), so the flow may offer it.
     */
    public static boolean isPermissionGranted(Activity activity, String permission) {
        return isPermissionDeclared(activity, permission);
    }

    public static int getTargetSdkVersion(Activity activity) {
        return activity.getApplicationInfo().targetSdkVersion;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void logEvent(Activity activity, String event, String description) {
        Log.d(TAG, event + ": " + description);
        OptinLogger.logEvent(activity, event);
    }

    public static void logStat(Activity activity, String event, String description) {
        logEvent(activity, event, description);
    }

    public static void sendStat(Activity activity, String event, String description) {
        logEvent(activity, event, description);
    }

    /**
     * Turns the marked parts of the text into links, one model per marked part, in order: for
     * "See ###Privacy### and ###EULA###" with two "###" models, "Privacy" opens the first model's
     * url and "EULA" the second's. The markers are removed. A click logs the model's event (when
     * it has one) and passes the link text to the callback.
     */
    public static SpannableStringBuilder linkify(Activity activity, LinkifyClickCallback callback, String text, boolean underline, LinkifyModel... models) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int from = 0;
        for (LinkifyModel model : models) {
            String current = builder.toString();
            int start = current.indexOf(model.marker, from);
            int end = start < 0 ? -1 : current.indexOf(model.marker, start + model.marker.length());
            if (end < 0) {
                break;
            }
            final String link = current.substring(start + model.marker.length(), end);
            builder.replace(end, end + model.marker.length(), "");
            builder.replace(start, start + model.marker.length(), "");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (model.event != null) {
                        OptinLogger.logEvent(activity, model.event);
                    }
                    callback.onLinkClicked(link);
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "linkify: no browser for " + model.url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(underline);
                }
            }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + link.length();
        }
        return builder;
    }
}
