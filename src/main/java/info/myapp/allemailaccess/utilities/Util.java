/*
 * Static helpers shared by the app's screens: system bar colours, the email provider list, device
 * and version text, first-run showcase flags in the "MyPreferences" SharedPreferences, a
 * permission settings dialog, a first-run dialog and a SIM country lookup. Provider data sits in
 * static parallel arrays that loadProviderSettings fills, either from saved preference strings or
 * from ProviderContent. reloadProviders and loadSelectedProviders turn those arrays into
 * EmailProvider objects in the single static providerList. loadProviderSettings has to run before
 * reloadProviders, because only it sets the icon array and the default provider names.
 */
package info.myapp.allemailaccess.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import info.myapp.allemailaccess.R;
import info.myapp.allemailaccess.lists.EmailProviderList;
import info.myapp.allemailaccess.model.EmailProvider;

import java.util.Locale;
import java.util.StringTokenizer;

public class Util {

    private static final String TAG = "Util";
    /**
     * Both reloadProviders and loadSelectedProviders clear and refill this same instance and
     * return it, so a list a caller got earlier has its contents replaced by the next load.
     */
    public static EmailProviderList providerList = new EmailProviderList();
    /**
     * Set only in loadProviderSettings from string resources and null until then; reloadProviders
     * passes them to ProviderContent.getProviderNames.
     */
    private static String defaultProviderName;
    private static String defaultProviderSubname;
    /**
     * Parallel arrays: index i of names, subnames, ids and icons together describe one provider,
     * so every index used must be valid in all four.
     */
    private static String[] providerNames;
    private static String[] providerSubnames;
    private static String[] providerIds;
    private static int[] providerIcons;
    /**
     * Reassigned by several methods; loadSelectedProviders reads "selectedEmails" through it right
     * after loadProviderSettings sets it.
     */
    private static SharedPreferences preferences;

    public static String newTemplateFeatureKey = "new_template_feature";
    public static String sideNavCalendarPressedKey = "side_nav_calendar_pressed";
    public static String sideNavHomePressedKey = "side_nav_home_pressed";
    public static String sideNavEditPressedKey = "side_nav_edit_pressed";
    public static String sideNavReportPressedKey = "side_nav_report_pressed";
    public static String sideNavRateUsPressedKey = "side_nav_rate_us_pressed";
    public static String sideNavShareMePressedKey = "side_nav_share_me_pressed";
    public static String sideNavTemplatesPressedKey = "side_nav_templates_pressed";
    public static String sideNavAttachmentsPressedKey = "side_nav_attachments_pressed";
    public static String sideNavLatestCallPressedKey = "side_nav_latest_call_pressed";
    public static String addTemplatePressedKey = "add_template_pressed";
    public static String sickNoticePressedKey = "sick_notice_pressed";
    public static String outOfOfficePressedKey = "out_of_office_pressed";

    /**
     * Boolean keys in "MyPreferences"; the getters below return false when a key was never
     * written.
     */
    public static String showCaseFreshInstallKey = "show_case_fresh_install";
    public static String showCaseFreshInstallDialogKey = "show_case_fresh_install_dialog";


    // Analytics
    // Screen Names
    public static String calendarOverviewName = "Calendar_overview";
    public static String newCalendarEventName = "New_calendar_event";
    public static String attachmentOverviewName = "Attachment_overview";
    public static String attachmentViewName = "Attachment_view";

    // Stat event sent when a calendar event is saved
    public static final String CALENDAR_EVENT_SAVED = "calendar_event_saved";

    /**
     * The window has to draw its own bar backgrounds, with translucent status cleared, for
     * setStatusBarColor to take effect; the status bar is set to white and the navigation bar to
     * the main colour.
     */
    public static void setBarColors(Activity activity) {
        Window window = activity.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(activity.getResources().getColor(R.color.white));
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.main));
    }

    /**
     * Prepares the window of a full-screen page such as the onboarding tour: the same bar colours
     * as the other screens.
     */
    public static void setupWindow(Activity activity) {
        setBarColors(activity);
    }

    /**
     * Always rebuilds from the built-in ProviderContent arrays, not from saved preference strings,
     * but takes icons from whatever loadProviderSettings last stored, so providerIcons must
     * already be set.
     */
    public static EmailProviderList reloadProviders() {
        providerList.clear();

        providerNames = ProviderContent.getProviderNames(defaultProviderName, defaultProviderSubname);
        providerIds = ProviderContent.getProviderDescriptions();
        providerSubnames = ProviderContent.getProviderUrls();

        // Starting at 2 skips the first two entries, the same offset loadSelectedProviders adds;
        // for name arrays of length 10 the list gets 8 providers, from indices 2 to 9.
        for (int i = 2; i < providerNames.length; i++) {
            EmailProvider provider = new EmailProvider(providerNames[i], providerSubnames[i], providerIds[i], providerIcons[i]);
            providerList.add(provider);
        }

        return providerList;
    }

    /**
     * Each saved value has its brackets stripped and is split on ", ", so a stored "[A, B]"
     * becomes the array {A, B}.
     */
    private static void loadProviderSettings(Context context) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String name = preferences.getString("myprovidername", "");
        name = name.replace("[", "").replace("]", "");
        String subname = preferences.getString("myprovidersubname", "");
        subname = subname.replace("[", "").replace("]", "");
        String provider = preferences.getString("myprovider", "");
        provider = provider.replace("[", "").replace("]", "");
        String arrayOfString = preferences.getString("strarr", "");
        arrayOfString = arrayOfString.replace("[", "").replace("]", "");

        defaultProviderName = context.getString(R.string.provider_me);
        defaultProviderSubname = context.getString(R.string.provider_me_subname);

        // An empty saved name means nothing was stored yet, so the built-in ProviderContent arrays
        // are used instead. Saved lists hold no icons, so both branches take them from ProviderContent.
        if(!name.isEmpty()) {
            // Saved names, subnames and ids are matched by index to the built-in icon array, so a
            // saved entry at index i shows the icon ProviderContent has at index i.
            providerNames = name.split(", ");
            providerSubnames = subname.split(", ");
            providerIds = provider.split(", ");
            providerIcons = ProviderContent.getProviderIcons();
        } else {
            providerNames = ProviderContent.getProviderNames(defaultProviderName, defaultProviderSubname);
            providerIds = ProviderContent.getProviderDescriptions();
            providerSubnames = ProviderContent.getProviderUrls();
            providerIcons = ProviderContent.getProviderIcons();
        }
    }

    /**
     * Joins the package name, app version, model, manufacturer, country/language and Android
     * release into one line each; country or version can be empty if their lookups find nothing.
     */
    public static String getDeviceInfo(Context context) {
        String pkgName = context.getPackageName();
        String country = getSimCountry(context);
        String language = Locale.getDefault().getLanguage();
        String release = Build.VERSION.RELEASE;
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;
        String appversion = getAppVersion(context);

        return "App Name(package Name): "
                + pkgName + "\n" + "App Version: " + appversion + "\n"
                + "Phone Model: " + model + "\n" + "Phone manufacturer: "
                + brand + "\n" + "Country/Language: " + country + "/"
                + language + "\n" + "Android version: " + release;
    }

    public static Boolean isShowCaseFreshInstall(Context context) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean(showCaseFreshInstallKey, false);
    }

    public static Boolean isShowCaseFreshInstallDialog(Context context) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean(showCaseFreshInstallDialogKey, false);
    }

    /**
     * Looks up the fixed package name rather than context.getPackageName(); if the lookup fails
     * the caller gets an empty string.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo("info.myapp.allemailaccess", 0);

            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The dismissal flag is saved before the dialog closes, so isShowCaseFreshInstallDialog
     * returns true from then on.
     */
    private static void onDialogButtonClicked(Context context, final AlertDialog alertDialog, View view) {
        setShowCaseFreshInstallDialog(context, true);
        alertDialog.dismiss();
    }

    /**
     * Reads "selectedEmails" as comma-separated indexes into the provider arrays, each shifted by
     * 2; for example "0,3" loads the entries at indices 2 and 5, in that order. An empty value
     * gives an empty list.
     */
    public static EmailProviderList loadSelectedProviders(Context context) {
        loadProviderSettings(context);

        providerList.clear();

        String selectedIds = preferences.getString("selectedEmails", "");
        Log.d(TAG, "Selected email provider ID's to load = " + selectedIds);

        // StringTokenizer returns no empty tokens, so a trailing or doubled comma adds nothing.
        StringTokenizer ids = new StringTokenizer(selectedIds, ",");
        while (ids.hasMoreElements()) {
            // A token that is not a plain integer, such as " 3" with a leading space, makes
            // parseInt throw NumberFormatException.
            int currentSavedIndexId = Integer.parseInt(ids.nextElement().toString());
            Log.d(TAG, "currentSavedIndexId=" + currentSavedIndexId);

            // Move 2 positions because of AllEmail - MyEmail
            // TODO:: Change the way of getting the provider info. Use lists instead of hardcoded arrays.
            currentSavedIndexId += 2;

            // An index past the arrays' end throws ArrayIndexOutOfBoundsException; a repeated id
            // adds the same provider twice.
            EmailProvider provider = new EmailProvider(providerNames[currentSavedIndexId], providerSubnames[currentSavedIndexId], providerIds[currentSavedIndexId], providerIcons[currentSavedIndexId]);
            providerList.add(provider);
        }

        return providerList;
    }

    /**
     * apply() writes to disk in the background, but the new value is visible at once to later
     * getBoolean calls.
     */
    public static void setShowCaseFreshInstall(Context context, boolean show) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(Util.showCaseFreshInstallKey, show).apply();
    }

    public static void setShowCaseFreshInstallDialog(Context context, boolean dismiss) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(Util.showCaseFreshInstallDialogKey, dismiss).apply();
    }

    /**
     * Display dialog for ask/deny permissions
     *
     * @param activity occured permission check
     * @param resultCode a field for checking
     */
    public static void showPermissionDialog(final Activity activity, int resultCode) {
        // Code 200 shows the Google services message and code 2 the phone permission message; any
        // other code gives a dialog with a title and no message.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog);
        builder.setTitle(R.string.settings);
        if(resultCode == 200) {
            builder.setMessage(R.string.dialog_google_services_message);
        } else if(resultCode == 2) {
            builder.setMessage(R.string.dialog_phone_permission_message);
        }
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.open_settings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent();
                        // The "package:" URI picks this app's page in the system app-details
                        // settings; the result returns to the activity with request code 200.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        activity.startActivityForResult(intent, 200);
                    }
                });
        builder.setNegativeButton(R.string.general_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The dialog is created before the listener is set so the lambda can capture it; only a tap on
     * button_yes stores the dismissal flag, and closing the dialog any other way leaves the flag
     * unchanged.
     */
    public static void showDismissableDialog(Context context) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.dialog_first_run_feedback, null);
        alertDialog.setView(subView);
        TextView buttonOkay = subView.findViewById(R.id.button_yes);
        final AlertDialog alert = alertDialog.create();
        buttonOkay.setOnClickListener(view -> onDialogButtonClicked(context, alert, view));
        alert.show();

    }

    /**
     * Read the sim Country
     *
     * @param context
     * @return the sim country
     */
    public static String getSimCountry(Context context) {
        // Tries the SIM country, then the network country, then the configuration locale's
        // country, moving on whenever a value is empty or a lookup throws; a found value is
        // uppercased, so "de" becomes "DE", and if every step fails the result is empty.
        String simCountry = "";
        // Priority:
        // 1. Service Provider Country
        try {
            TelephonyManager tMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simCountry = tMgr.getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
            // Reset so that an exception here, for example a missing telephony service, still
            // leads on to the network-country step.
            simCountry = "";
        }

        // 2. Stays roaming Country
        if (TextUtils.isEmpty(simCountry)) {
            try {
                TelephonyManager tMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                simCountry = tMgr.getNetworkCountryIso();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 3. Locale Country
        if (TextUtils.isEmpty(simCountry)) {
            try {
                simCountry = context.getResources().getConfiguration().locale
                        .getCountry();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(simCountry)) {
            simCountry = simCountry.toUpperCase();
        }

        return simCountry;
    }
}
