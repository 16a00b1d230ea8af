/*
 * Static checks deciding whether the welcome and permissions steps must be shown. They read
 * runtime grants for phone state, contacts, call log and SMS, the default SMS role, and consent
 * flags in preferences. The four per-permission needs* methods each pair a not-granted test from
 * hasPermissionGranted with a not-blocked test from isPermissionBlocked, and shouldShowPermissions
 * ORs them with the terms and role checks.
 */
package com.calldorado.optin.pages;

import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;
import static androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Telephony;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.Utils;

public class WelcomePageHelper {

    static String TAG = WelcomePageHelper.class.getSimpleName();

    /**
     * READ_CALL_LOG counts as granted when the manifest does not declare it, so such apps are
     * never asked for it; other permissions use the runtime check alone.
     */
    static boolean hasPermissionGranted(Context context, String permission) {
        return (permission.equals(Manifest.permission.READ_CALL_LOG)
                && !Utils.isPermissionDeclared(context, Manifest.permission.READ_CALL_LOG))
                || ContextCompat.checkSelfPermission(
                context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isDefaultSmsApp(Context context) {
        // Below Q the default SMS package name is compared with this app's; from Q the SMS role is
        // queried, and an unavailable role counts as not held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            return smsPackage != null && smsPackage.equals(
                    context.getPackageName());
        }

        RoleManager roleManager =
                context.getSystemService(RoleManager.class);

        if (roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
            return roleManager.isRoleHeld(RoleManager.ROLE_SMS);
        }
        return false;
    }

    /**
     * Blocked needs three things: the user dismissed the prompt stored under "WelcomePage_" plus
     * the permission name, the welcome request was made, and Android offers no rationale. The
     * request flag matters because the rationale check is also false before the first ask.
     */
    static boolean isPermissionBlocked(Activity context, String permission) {
        return PreferencesManager.getInstance(context).isUserDismissed("WelcomePage_" + permission)
                && PreferencesManager.getInstance(context).isOptinWelcomeRequested()
                && !shouldShowRequestPermissionRationale(context, permission);
    }

    public static boolean shouldShowWelcome(Activity context) {
        PreferencesManager pman = PreferencesManager.getInstance(context);
        boolean isCallLogOkay = !(Utils.isPermissionDeclared(context, Manifest.permission.READ_CALL_LOG)
                && ContextCompat.checkSelfPermission(context, READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED);

        // Shown unless phone state and contacts are granted, call log is undeclared or granted,
        // and both isOptinPpAccepted and isOptinEulaAccepted are true; everything granted but the
        // EULA unaccepted still shows it.
        return !(ContextCompat.checkSelfPermission(context, READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED
                && isCallLogOkay
                && pman.isOptinPpAccepted() && pman.isOptinEulaAccepted());
    }

    public static boolean shouldShowPermissions(Activity context) {
        Log.d(TAG, "shouldShow: terms accepted: " + Utils.isTermsAccepted(context)
                + "\n calllog: " + needsCallLogPermission(context)
                + "\nphone: " + needsPhonePermission(context)
                + "\ncontact: " + WelcomePageHelper.needsContactsPermission(context));

        // Any single unmet condition is enough; unaccepted terms show the page even when every
        // permission is granted.
        return !Utils.isTermsAccepted(context)
                || needsDefaultRoleRequest(context)
                || needsSmsPermission(context)
                || needsCallLogPermission(context)
                || needsPhonePermission(context)
                || needsContactsPermission(context);
    }

    static boolean needsCallLogPermission(Activity context) {
        return Utils.isPermissionDeclared(context, Manifest.permission.READ_CALL_LOG)
                && !hasPermissionGranted(context, Manifest.permission.READ_CALL_LOG)
                && !isPermissionBlocked(context, Manifest.permission.READ_CALL_LOG);
    }

    /**
     * Unlike call log, contacts has no manifest check here, so it is asked for whenever it is not
     * granted and not blocked.
     */
    static boolean needsContactsPermission(Activity context) {
        return !hasPermissionGranted(context, READ_CONTACTS)
                && !isPermissionBlocked(context, READ_CONTACTS);
    }

    static boolean needsPhonePermission(Activity context) {
        Log.d(TAG, "shouldShowPhone: granted: "
                + hasPermissionGranted(context, READ_PHONE_STATE)
                + "\nneverask: "
                + isPermissionBlocked(context, Manifest.permission.READ_PHONE_STATE));
        return !hasPermissionGranted(context, READ_PHONE_STATE)
                && !isPermissionBlocked(context, READ_PHONE_STATE);
    }

    public static boolean needsDefaultRoleRequest(Context context) {
        // Asks for the default SMS role only when SMS is enabled, the role is not held, and
        // never_ask_again_role in the default shared preferences is unset or false.
        return Utils.isSmsEnabled() && !isDefaultSmsApp(context) && !PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("never_ask_again_role", false);
    }

    static boolean needsSmsPermission(Activity context) {
        return Utils.isSmsEnabled()
                && !hasPermissionGranted(context, READ_SMS)
                && !isPermissionBlocked(context, READ_SMS);
    }

    /**
     * False whenever phone state is not required, even if the permission is granted.
     */
    public static boolean hasPhoneStatePermission(Context context) {
        return Utils.isPhoneStateRequired() && hasPermissionGranted(context,
                Manifest.permission.READ_PHONE_STATE);
    }
}
