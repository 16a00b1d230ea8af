/*
 * Stores the opt-in flow's settings and user state in a private SharedPreferences file. It also
 * copies selected Firebase Remote Config values into that same file, so callers only ever read
 * from preferences. The first getInstance call builds a single process-wide instance; its
 * constructor opens the preferences and starts an asynchronous remote fetch. When the fetch
 * completes, onFetchComplete copies nine named keys through setFirebasePreference and then
 * notifies the registered listener. Until a fetch has written a key, getters return hard-coded or
 * resource-based defaults, and display text and colours fall back to string and colour resources.
 */
package com.calldorado.optin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.calldorado.optin.model.Legislation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;

public class PreferencesManager {
    private static final String TAG = "PreferencesManager";
    /**
     * Every read and write in the class goes through this "optin_prefs" file, except the two
     * CTA-Chinese-first methods, which use their own file.
     */
    private final SharedPreferences prefs;
    /**
     * Holds the only instance; it is assigned once under the class lock in getInstance and never
     * cleared.
     */
    private static PreferencesManager instance;
    /**
     * Context from the first getInstance call; used for resources, the app name and the separate
     * CTA-Chinese preferences file.
     */
    private Context context;
    /**
     * Stays null when Firebase was not ready at construction; setFirebasePreference and
     * fetchRemoteConfig then return early, so no remote values are ever stored.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Called once when the fetch completes, whether it succeeded or failed; a listener set after
     * that completion is not called for that fetch.
     */
    private FirebaseRemoteConfigListener listener = null;
    /**
     * Type tags passed to setFirebasePreference to choose the typed put; they are compared with
     * equals, so any other string stores nothing.
     */
    String typeBoolean = "boolean";
    String typeLong = "long";
    String typeString = "string";



    /**
     * Callback that onFetchComplete fires after any remote values have been queued for saving.
     */
    interface FirebaseRemoteConfigListener {
        void onConfigFetched();
    }

    /**
     * The constructor calls initRemoteConfig, so the fetch starts as soon as the singleton exists.
     */
    private PreferencesManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("optin_prefs", Context.MODE_PRIVATE);
        initRemoteConfig(context);
    }

    /**
     * Synchronized so that two threads cannot each create an instance; the context argument
     * matters only on the first call, and later calls return the existing instance whatever
     * context they pass.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesManager(context);
        }

        return instance;
    }

    /**
     * Copies one remote value into preferences only when its source is the remote backend, so
     * default or static values never overwrite what is stored locally. The type tag selects
     * boolean, string or long storage under the same key, and each write uses apply, so it is
     * asynchronous on disk.
     */
    private void setFirebasePreference(String key, String type){
        if(remoteConfig == null) { return; } //Firebase is not initialized.

        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == 2) { //Firebase has this key. (REMOTE=2)
            Log.d(TAG, "setFirebasePreference: key exists in firebase: " + key + " = " + value.asString() );
            if(type.equals(typeBoolean)) {
                prefs.edit().putBoolean(key, value.asBoolean()).apply();
            }
            else if(type.equals(typeString)){
                prefs.edit().putString(key, value.asString()).apply();
                Log.d(TAG, "saveConfigFromFirebase: " + key + " " + value.asString());
            }
            else if(type.equals(typeLong)) {
                prefs.edit().putLong(key, value.asLong()).apply();
            }
        } else { //Firebase does not have this key.
            Log.d(TAG, "setFirebasePreference: key does NOT exist in firebase: " + key);
        }
    }

    /**
     * shouldSendNotification - a boolean from Firebase Remote Config.
     *
     * @return true if a notification should be sent to the user.
     */
    public boolean shouldSendNotification() {
        return prefs.getBoolean("firebase_should_send_notification", true);
    }


    /**
     * Returns null until setThirdPartyList has stored a value.
     */
    public String getThirdPartyList() {
        return prefs.getString("third_party_list", null);
    }

    public void setThirdPartyList(String list) {
        Log.d(TAG, "list = " + list);
        prefs.edit().putString("third_party_list", list).apply();
    }

    /**
     * Returns exactly two parsed colours in fixed order: index 0 is the header text colour and
     * index 1 is the header background colour. Each comes from a stored hex string or a resource
     * fallback, and Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    public ArrayList<Integer> getHeaderColors() {
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor(prefs.getString("textHeaderColorHex",
                context.getResources().getString(R.color.k))));

        colors.add(Color.parseColor(prefs.getString("headerBackgroundColorHex",
                context.getResources().getString(R.color.j))));

        return colors;
    }

    /**
     * getScreensOrder - a comma-separated string from Firebase Remote Config.
     *
     * @return the order of which the optin screens should be shown to the user.
     */
    public ArrayList getScreensOrder() {
        // Reads the stored comma list for the device's API level and maps each known token to a
        // page name; unknown tokens are skipped and duplicates are kept. For example,
        // "welcome,overlay,foo,welcome" yields WelcomePage, OverlayPage, WelcomePage. The split
        // does no trimming, so a token like " overlay" with a leading space matches no case and is
        // dropped.
        String[] pages;

        if (Build.VERSION.SDK_INT >= 29) { //If Android 10+ (Q+), use Q RC value
            pages = prefs.getString("firebase_screens_order_q", "welcome,overlay,notification,location,chinese").split(",");
        } else { //if below Android 10 (Q), use normal value
            pages = prefs.getString("firebase_screens_order", "welcome,location,chinese,overlay,notification"
            ).split(",");
        }


        ArrayList<String> order = new ArrayList<>();
        for (String page : pages) {
            switch (page) {
                case "welcome":
                    order.add("WelcomePage");
                    break;
                case "location":
                    order.add("LocationPage");
                    break;
                case "chinese":
                    order.add("ChinesePage");
                    break;
                case "overlay":
                    order.add("OverlayPage");
                    break;
                case "notification":
                    order.add("NotificationPage");
                    break;
            }
        }
        return order;
    }

    /**
     * Stored strategy code as a long, written only by remote config;
     * getOptinOverlayA11StrategyName maps the same key to a label.
     */
    public long getOptinOverlayA11Strategy() {
        return prefs.getLong("firebase_optin_overlay_a11_strategy", 0);
    }

    /**
     * Defaults to 2 until remote config writes firebase_optin_transition_animation.
     */
    public long getOptinTransitionAnimation() {
        return prefs.getLong("firebase_optin_transition_animation", 2);
    }

    /**
     * The default of 0 makes isNotificationIntervalPast true whenever any non-negative time has
     * elapsed.
     */
    public long getNotificationIntervalHours() {
        return prefs.getLong("firebase_notification_interval_hours", 0);
    }

    /**
     * Written only by the remote key optin_overlay_forced; false until a fetch supplies it.
     */
    public boolean isForcedOverlay() {
        Log.d(TAG, "Forced Overlay" + prefs.getBoolean("optin_overlay_forced", false));
        return prefs.getBoolean("optin_overlay_forced", false);
    }

    /**
     * Maps codes 0 to 3 to fixed labels, and any other stored value, such as 7, yields "unknown".
     * A missing key reads as 0, giving "previous_version".
     */
    public String getOptinOverlayA11StrategyName() {
        String name = "unknown";
        long strategy = prefs.getLong("firebase_optin_overlay_a11_strategy", 0);

        if(strategy == 0) {
            name = "previous_version";
        }
        else if(strategy == 1) {
            name = "finger_constant";
        }
        else if(strategy == 2) {
            name = "animated";
        }
        else if(strategy == 3) {
            name = "search_constant";
        }

        return name;
    }
    /**
     * Uses its own preferences file named like its key instead of "optin_prefs"; the getter
     * defaults to true when nothing has been written.
     */
    public void setOptinCtaChineseFirst(boolean value) {
        context.getSharedPreferences("optin_cta_chinese_first", Context.MODE_PRIVATE)
                .edit().putBoolean("optin_cta_chinese_first", value).apply();
    }

    public boolean isOptinCtaChineseFirst() {
        return context.getSharedPreferences("optin_cta_chinese_first", Context.MODE_PRIVATE)
                .getBoolean("optin_cta_chinese_first", true);
    }

    /**
     * Like the other no-argument setters below, this only ever writes true; no method here resets
     * the flag to false.
     */
    public void setDataSellEnabledFirst() {
        prefs.edit().putBoolean("data_sell_enabled_first", true).apply();
    }

    public boolean isDataSellEnabledFirst() {
        return prefs.getBoolean("data_sell_enabled_first", false);
    }

    public void setCpraLimitUseEnabledFirst() {
        prefs.edit().putBoolean("cpra_limit_use_enabled_first", true).apply();
    }

    public boolean isCpraLimitUseEnabledFirst() {
        return prefs.getBoolean("cpra_limit_use_enabled_first", false);
    }

    public void setSellMyInfoEnabled(boolean value) {
        prefs.edit().putBoolean("sell_my_info_enabled", value).apply();
    }

    public boolean isSellMyInfoEnabled() {
        return prefs.getBoolean("sell_my_info_enabled", false);
    }

    public void setCpraLimitUseEnabled(boolean value) {
        prefs.edit().putBoolean("cpra_limit_use_enabled", value).apply();
    }

    public boolean isCpraLimitUseEnabled() {
        return prefs.getBoolean("cpra_limit_use_enabled", false);
    }

    public void setCpraLimitUseToggled() {
        prefs.edit().putBoolean("cpra_limituse_toggled", true).apply();
    }

    public boolean isCpraLimitUseToggled() {
        return prefs.getBoolean("cpra_limituse_toggled", false);
    }

    public void setCpraActivityShown() {
        prefs.edit().putBoolean("cpra_activity_shown", true).apply();
    }

    public boolean isCpraActivityShown() {
        return prefs.getBoolean("cpra_activity_shown", false);
    }

    public void setCcpaDontSaleConsidered() {
        prefs.edit().putBoolean("ccpa_dontsale_considered", true).apply();
    }

    public boolean isCcpaDontSaleConsidered() {
        return prefs.getBoolean("ccpa_dontsale_considered", false);
    }

    public void setCcpaActivityShown() {
        prefs.edit().putBoolean("ccpa_activity_shown", true).apply();
    }

    public boolean isCcpaActivityShown() {
        return prefs.getBoolean("ccpa_activity_shown", false);
    }

    public void setConsentDialogUpdateAcceptedFirst(boolean value) {
        prefs.edit().putBoolean("optin_consent_dialog_update_accepted_first", value).apply();
    }

    public boolean isConsentDialogUpdateAcceptedFirst() {
        return prefs.getBoolean("optin_consent_dialog_update_accepted_first", false);
    }

    public void setConsentDialogUpdateShownFirst(boolean value) {
        prefs.edit().putBoolean("optin_consent_dialog_update_shown_first", value).apply();
    }

    /**
     * Defaults to true when unset, unlike the accepted-first flag, which defaults to false.
     */
    public boolean isConsentDialogUpdateShownFirst() {
        return prefs.getBoolean("optin_consent_dialog_update_shown_first", true);
    }

    /**
     * Stored as the enum's toString; getTestLegislation parses it back with
     * Legislation.Companion.fromString and uses NONE's string when the key is absent.
     */
    public void setTestLegislation(Legislation legislation) {
        prefs.edit().putString("test_legislation", legislation.toString()).apply();
    }

    public Legislation getTestLegislation() {
        return Legislation.Companion.fromString(prefs.getString("test_legislation", Legislation.NONE.toString()));
    }

    /**
     * Reads the current count (0 if absent) and stores it plus one, so 4 becomes 5. With apply,
     * the in-memory value changes at once, so an immediate getOptinCount already sees 5.
     */
    public void incrementOptinCount() {
        int count = prefs.getInt("optin_count", 0);
        prefs.edit().putInt("optin_count", ++count).apply();
    }

    public int getOptinCount() {
        return prefs.getInt("optin_count", 0);
    }

    public void setOptinOverlayRequested(boolean value) {
        prefs.edit().putBoolean("optin_overlay_requested", value).apply();
    }

    public boolean isOptinOverlayRequested() {
        return prefs.getBoolean("optin_overlay_requested", false);
    }

    public void setLocationPermissionGiven(boolean value) {
        prefs.edit().putBoolean("location_permission_given", value).apply();
    }

    public boolean isLocationPermissionGiven() {
        return prefs.getBoolean("location_permission_given", false);
    }

    public void setLocationConsentGiven(boolean value) {
        prefs.edit().putBoolean("location_consent_given", value).apply();
    }

    public boolean isLocationConsentGiven() {
        return prefs.getBoolean("location_consent_given", false);
    }

    public void setOptinNotificationRequested(boolean value) {
        prefs.edit().putBoolean("optin_notification_requested", value).apply();
    }

    /**
     * Defaults to true when unset, as the location-requested flag does.
     */
    public boolean isOptinNotificationRequested() {
        return prefs.getBoolean("optin_notification_requested", true);
    }

    public void setOptinPpAccepted(boolean value) {
        prefs.edit().putBoolean("optin_pp_accepted", value).apply();
    }

    public boolean isOptinPpAccepted() {
        return prefs.getBoolean("optin_pp_accepted", false);
    }

    public void setUserUpgraded(boolean value) {
        prefs.edit().putBoolean("user_upgraded", value).apply();
    }

    public boolean isUserUpgraded() {
        return prefs.getBoolean("user_upgraded", false);
    }

    public void setOptinEulaAccepted(boolean value) {
        prefs.edit().putBoolean("optin_eula_accepted", value).apply();
    }

    public boolean isOptinEulaAccepted() {
        return prefs.getBoolean("optin_eula_accepted", false);
    }

    /**
     * Both timestamps are in milliseconds and are compared against System.currentTimeMillis in the
     * interval checks.
     */
    public void setOptinShownTimestamp(long value) {
        prefs.edit().putLong("optin_shown_timestamp", value).apply();
    }

    public void setNotificationSentTimestamp(long value) {
        prefs.edit().putLong("notification_sent_timestamp", value).apply();
    }

    /**
     * Returns 0 when never set, which makes isOptinIntervalPast true.
     */
    public long getOptinShownTimestamp() {
        Log.d(TAG, "getOptinShownTimestamp: " + prefs.getLong("optin_shown_timestamp", 0));
        return prefs.getLong("optin_shown_timestamp", 0);
    }

    public long getNotificationSentTimestamp() {
        return prefs.getLong("notification_sent_timestamp", 0);
    }

    public void setGlobalConsentId(int value) {
        prefs.edit().putInt("global_consent_id", value).apply();
    }

    public int getGlobalConsentId() {
        return prefs.getInt("global_consent_id", 0);
    }

    public void setFromNotification(boolean value) {
        prefs.edit().putBoolean("fromNotification", value).apply();
    }

    public boolean isFromNotification() {
        return prefs.getBoolean("fromNotification", false);
    }

    public void setOptinWelcomeRequested(boolean value) {
        prefs.edit().putBoolean("optin_welcome_requested", value).apply();
    }

    public boolean isOptinWelcomeRequested() {
        return prefs.getBoolean("optin_welcome_requested", false);
    }

    public void setOptinLocationRequested(boolean value) {
        prefs.edit().putBoolean("optin_location_requested", value).apply();
    }

    public boolean isOptinLocationRequested() {
        return prefs.getBoolean("optin_location_requested", true);
    }

    public void setOptinLocationScreenShown(boolean value) {
        prefs.edit().putBoolean("optin_location_screen_shown", value).apply();
    }

    public boolean isOptinLocationScreenShown() {
        return prefs.getBoolean("optin_location_screen_shown", false);
    }

    /**
     * When set, the location page asks for coarse location without fine.
     */
    public boolean isCoarseLocationOnly() {
        return prefs.getBoolean("coarse_location_only", false);
    }

    /**
     * Defaults to 700 milliseconds until remote config supplies
     * firebase_overlay_tutorial_delay_ms.
     */
    public long getOverlayTutorialDelayMs() {
        return prefs.getLong("firebase_overlay_tutorial_delay_ms", 700);
    }

    /**
     * Parses either the stored hex string or the resource fallback, read as a string, into a
     * colour int; an unparsable value throws IllegalArgumentException.
     */
    public int getPrimaryColor() {
        return Color.parseColor(prefs.getString("primaryColorHex", context.getResources().getString(R.color.f)));
    }

    /**
     * Unlike getPrimaryColor, the three progress bar getters return the raw string and leave
     * parsing to the caller.
     */
    public String getProgressBarBackgroundColor() {
        return prefs.getString("progressBarBackgroundColor", context.getString(R.color.c));
    }

    public String getProgressBarForegroundColor() {
        return prefs.getString("progressBarForegroundColor", context.getString(R.color.l));
    }

    public String getProgressBarTextColor() {
        return prefs.getString("progressBarTextColor", context.getString(R.color.i));
    }

    public int getBodyTextColorMain() {
        return Color.parseColor(prefs.getString("bodyTextColorMain", context.getResources().getString(R.color.g)));
    }

    public int getBodyTextColorSecond() {
        return Color.parseColor(prefs.getString("bodyTextColorSecond", context.getResources().getString(R.color.h)));
    }

    public int getCtaTextColor() {
        return Color.parseColor(prefs.getString("CTATextColor", context.getResources().getString(R.color.i)));
    }


    /**
     * Default "FIT_CENTER"; valueOf throws IllegalArgumentException if the stored name is not a
     * ScaleType constant, and matching is case-sensitive.
     */
    public ImageView.ScaleType getOptinImageScaleType() {
        return ImageView.ScaleType.valueOf(prefs.getString("optinImageScaleType", "FIT_CENTER"));
    }

    /**
     * Falls back to the application label from getAppName.
     */
    public String getHeaderTextWelcome() {
        return prefs.getString("headerTextWelcome", getAppName(context));
    }

    /**
     * The fallback is the resource string, unless it equals "Optin Test", in which case the app
     * name is used instead. The contacts, location, overlay and phone headers follow the same
     * rule, and the fallback is computed on every call even when a stored value exists.
     */
    public String getHeaderTextChinese() {
        return prefs.getString("headerTextChinese", context.getString(R.string.M)
                .equals("Optin Test") ? getAppName(context) : context.getString(R.string.M));
    }

    public String getHeaderTextContacts() {
        return prefs.getString("headerTextContacts", context.getString(R.string.N)
                .equals("Optin Test") ? getAppName(context) : context.getString(R.string.N));
    }

    public String getHeaderTextLocation() {
        return prefs.getString("headerTextLocation", context.getString(R.string.O)
                .equals("Optin Test") ? getAppName(context) : context.getString(R.string.O));
    }

    public String getHeaderTextOverlay() {
        return prefs.getString("headerTextOverlay", context.getString(R.string.P)
                .equals("Optin Test") ? getAppName(context) : context.getString(R.string.P));
    }

    public String getHeaderTextPhone() {
        return prefs.getString("headerTextPhone", context.getString(R.string.Q)
                .equals("Optin Test") ? getAppName(context) : context.getString(R.string.Q));
    }

    public String getIntroText() {
        return prefs.getString("introText", context.getString(R.string.R));
    }

    public String getLocationPermissionTitleText() {
        return prefs.getString("locationPermissionTitleText", context.getString(R.string.U));
    }

    public String getOverlayPermissionTitleText() {
        return prefs.getString("overlayPermissionTitleText", context.getString(R.string.V));
    }

    public String getPhonePermissionBodyText() {
        return prefs.getString("phonePermissionBodyText", context.getString(R.string.G));
    }

    public String getPhonePermissionTitleText() {
        return prefs.getString("phonePermissionTitleText", context.getString(R.string.W));
    }

    public String getChinesePermissionBodyText() {
        return prefs.getString("chinesePermissionBodyText", context.getString(R.string.B));
    }

    public String getChinesePermissionTitleText() {
        return prefs.getString("chinesePermissionTitleText", context.getString(R.string.S));
    }

    public String getContactsPermissionBodyText() {
        return prefs.getString("contactsPermissionBodyText", context.getString(R.string.C));
    }

    public String getContactsPermissionTitleText() {
        return prefs.getString("contactsPermissionTitleText", context.getString(R.string.T));
    }

    /**
     * Only the thirteen names listed set a flag, each stored under a key identical to the name;
     * any other name is silently ignored.
     */
    public void setScreenViewed(String fragmentName) {
        switch (fragmentName) {
            case "welcome_screen_viewed":
                // Uses commit, which writes synchronously, unlike the apply calls in the other
                // cases; the welcome flag is therefore on disk when this method returns.
                prefs.edit().putBoolean("welcome_screen_viewed", true).commit(); //Important
                break;
            case "phone_state_screen_viewed":
                prefs.edit().putBoolean("phone_state_screen_viewed", true).apply();
                break;
            case "overlay_screen_viewed":
                prefs.edit().putBoolean("overlay_screen_viewed", true).apply();
                break;
            case "call_log_screen_viewed":
                prefs.edit().putBoolean("call_log_screen_viewed", true).apply();
                break;
            case "contacts_screen_viewed":
                prefs.edit().putBoolean("contacts_screen_viewed", true).apply();
                break;
            case "eula_screen_viewed":
                prefs.edit().putBoolean("eula_screen_viewed", true).apply();
                break;
            case "coarse_location_screen_viewed":
                prefs.edit().putBoolean("coarse_location_screen_viewed", true).apply();
                break;
            case "background_location_screen_viewed":
                prefs.edit().putBoolean("background_location_screen_viewed", true).apply();
                break;
            case "cta_location_first":
                prefs.edit().putBoolean("cta_location_first", true).apply();
                break;
            case "cta_overlay_first":
                prefs.edit().putBoolean("cta_overlay_first", true).apply();
                break;
            case "cta_welcome_first":
                prefs.edit().putBoolean("cta_welcome_first", true).apply();
                break;
            case "cta_eula_consent_first":
                prefs.edit().putBoolean("cta_eula_consent_first", true).apply();
                break;
            case "optin_cta_notification_first":
                prefs.edit().putBoolean("optin_cta_notification_first", true).apply();
                break;
        }
    }

    /**
     * Accepts the same thirteen names as setScreenViewed; any other name returns false without
     * reading preferences.
     */
    public boolean isScreenViewed(String fragmentName) {
        boolean screenViewed = false;
        switch (fragmentName) {
            case "welcome_screen_viewed":
                screenViewed = prefs.getBoolean("welcome_screen_viewed", false);
                break;
            case "phone_state_screen_viewed":
                screenViewed = prefs.getBoolean("phone_state_screen_viewed", false);
                break;
            case "overlay_screen_viewed":
                screenViewed = prefs.getBoolean("overlay_screen_viewed", false);
                break;
            case "call_log_screen_viewed":
                screenViewed = prefs.getBoolean("call_log_screen_viewed", false);
                break;
            case "contacts_screen_viewed":
                screenViewed = prefs.getBoolean("contacts_screen_viewed", false);
                break;
            case "eula_screen_viewed":
                screenViewed = prefs.getBoolean("eula_screen_viewed", false);
                break;
            case "coarse_location_screen_viewed":
                screenViewed = prefs.getBoolean("coarse_location_screen_viewed", false);
                break;
            case "background_location_screen_viewed":
                screenViewed = prefs.getBoolean("background_location_screen_viewed", false);
                break;
            case "cta_location_first":
                screenViewed = prefs.getBoolean("cta_location_first", false);
                break;
            case "cta_overlay_first":
                screenViewed = prefs.getBoolean("cta_overlay_first", false);
                break;
            case "cta_welcome_first":
                screenViewed = prefs.getBoolean("cta_welcome_first", false);
                break;
            case "cta_eula_consent_first":
                screenViewed = prefs.getBoolean("cta_eula_consent_first", false);
                break;
            case "optin_cta_notification_first":
                screenViewed = prefs.getBoolean("optin_cta_notification_first", false);
                break;
        }

        return screenViewed;
    }

    public String getCtaButtonChineseText() {
        return prefs.getString("ctaButtonChineseText", context.getString(R.string.H));
    }

    public String getCtaButtonContactsText() {
        return prefs.getString("ctaButtonContactsText", context.getString(R.string.I));
    }

    public String getCtaButtonLocationText() {
        return prefs.getString("ctaButtonLocationText", context.getString(R.string.J));
    }

    public String getCtaButtonOverlayText() {
        return prefs.getString("ctaButtonOverlayText", context.getString(R.string.K));
    }

    public String getCtaButtonPhoneText() {
        return prefs.getString("ctaButtonPhoneText", context.getString(R.string.L));
    }


    /**
     * Returns the flag's previous value (false if unset) and then marks it true. The first call
     * for a name returns false and every later call returns true.
     */
    public boolean consumeFlag(String flag) {
        boolean result = prefs.getBoolean(flag, false);
        prefs.edit().putBoolean(flag, true).apply();
        return result;
    }

    /**
     * Reads the flag that enableLegislationTestMode sets.
     */
    public boolean isTestLegislationMode() {
        return prefs.getBoolean("test_legislation_mode", false);
    }

    public void enableTestMode() {
        prefs.edit().putBoolean("test_mode_enabled", true).apply();
    }

    public void enableLegislationTestMode() {
        prefs.edit().putBoolean("test_legislation_mode", true).apply();
    }

    /**
     * Firebase counts as ready only when at least one FirebaseApp exists and the remote config's
     * ensureInitialized task is already successful or complete at this moment. Otherwise
     * remoteConfig stays null and every getter keeps returning defaults or previously stored
     * values.
     */
    private void initRemoteConfig(Context context) {
        boolean isInitialized = (!FirebaseApp.getApps(context).isEmpty()
                && (FirebaseRemoteConfig.getInstance().ensureInitialized().isSuccessful()
                || FirebaseRemoteConfig.getInstance().ensureInitialized().isComplete()));

        if (isInitialized) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } else {
            Log.e(TAG, "CdoRemoteConfig not starting because Firebase has not been initialized in the app");
        }

        // Called in both branches; fetchRemoteConfig itself returns early when remoteConfig is
        // null.
        fetchRemoteConfig();
    }

    /**
     * fetchRemoteConfig()
     * <p>
     * Fetches the FirebaseRemoteConfig and sets the sharedPreferences properly.
     */
    private void fetchRemoteConfig() {
        // With no remote config, no fetch runs, so onFetchComplete never runs and any listener is
        // never notified.
        if (remoteConfig == null) {
            return;
        }
        // A minimum fetch interval of 0 removes the cache throttle, so each new instance fetches
        // fresh values; with one instance per process, that means once per process start.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        // Fetch and activation run asynchronously; onFetchComplete runs on completion, after the
        // constructor and getInstance have already returned.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this::onFetchComplete);
    }

    /**
     * getAppName
     *
     * @return Returns the application name as a String.
     */
    public static String getAppName(Context context) {
        // Uses labelRes when it is non-zero, to get the localized label; otherwise it returns
        // nonLocalizedLabel, so labelRes 0 with a nonLocalizedLabel of "Demo" returns "Demo".
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString()
                : context.getString(stringId);
    }

    /**
     * On success, copies nine keys in fixed order, each only if its value came from the remote
     * backend. The listener then runs in both the success and the failure case, so it signals
     * completion, not fresh data.
     */
    private void onFetchComplete(Task task) {
        if(task.isSuccessful()) {
            Log.d(TAG, "onComplete: SUCEESS");
            setFirebasePreference("firebase_should_send_notification", typeBoolean);
            setFirebasePreference("firebase_screens_order", typeString);
            setFirebasePreference("firebase_screens_order_q", typeString);
            setFirebasePreference("firebase_overlay_tutorial_delay_ms", typeLong);
            setFirebasePreference("firebase_reoptin_interval_hours", typeLong);
            setFirebasePreference("firebase_optin_transition_animation", typeLong);
            setFirebasePreference("firebase_notification_interval_hours", typeLong);
            setFirebasePreference("optin_overlay_forced" ,typeBoolean);
            setFirebasePreference("firebase_optin_overlay_a11_strategy", typeLong);
        }
        else {
            Log.d(TAG, "onComplete: Not successful " + task.getException());
        }

        if (listener != null) {
            listener.onConfigFetched();
        }
    }
    /**
     * Defaults to 0 hours, so until remote config sets it, isOptinIntervalPast is true for any
     * timestamp not in the future.
     */
    private long getReoptinIntervalHours() {
        Log.d(TAG, "getReoptinIntervalHours: " + prefs.getLong("firebase_reoptin_interval_hours", 0) );
        return prefs.getLong("firebase_reoptin_interval_hours", 0);
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void setConfigListener(FirebaseRemoteConfigListener listener) {
        this.listener = listener;
    }

    public String getNotificationTitleText() {
        return prefs.getString("notificationTitleText", context.getString(R.string.j0));
    }

    public String getNotificationBodyText() {
        return prefs.getString("notificationBodyText", context.getString(R.string.i0));
    }

    /**
     * Elapsed hours use integer division by 3,600,000 milliseconds, which truncates. A timestamp
     * set 5,400,000 ms ago gives 1 hour, so an interval of 2 is not yet past. A never-set
     * timestamp of 0 gives a huge hour count, so the check passes.
     */
    public boolean isOptinIntervalPast() {
        Log.d(TAG, "timeIntervalPast: hours past = " + (((System.currentTimeMillis() - getOptinShownTimestamp()) / 3600000)));
        return (((System.currentTimeMillis() - getOptinShownTimestamp()) / 3600000) >= getReoptinIntervalHours());
    }

    /**
     * Same truncating rule, using the notification timestamp and getNotificationIntervalHours,
     * whose default of 0 lets the check pass.
     */
    public boolean isNotificationIntervalPast() {
        Log.d(TAG, "timeIntervalPast: hours past = " + (((System.currentTimeMillis() - getNotificationSentTimestamp()) / 3600000)));
        return (((System.currentTimeMillis() - getNotificationSentTimestamp()) / 3600000) >= getNotificationIntervalHours());
    }

    /**
     * The key is the given name plus "_UserDismissed", so "x" becomes "x_UserDismissed"; this
     * method only ever sets it to true.
     */
    public void setUserDismissed(String pagePackageName) {
        prefs.edit().putBoolean(pagePackageName + "_UserDismissed", true).apply();
    }

    public boolean isUserDismissed(String pagePackageName) {
        return prefs.getBoolean(pagePackageName + "_UserDismissed", false);
    }
}
