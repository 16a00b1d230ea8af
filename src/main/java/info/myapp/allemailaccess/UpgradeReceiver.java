/*
 * Reacts to broadcasts by setting up the Calldorado SDK and third-party tracking, then scheduling
 * the daily-active-user alarm. When the app package has just been replaced, it passes a color map
 * to Calldorado.n. It copies the EULA and privacy answers from Calldorado.e into the opt-in
 * PreferencesManager, then starts tracking depending on consent and one-time flags. The flags live
 * in two stores, "MyPreferences" and the default shared preferences, so each migration step runs
 * at most once per install. The tail after the upgrade block runs for every broadcast, whatever
 * its action.
 */
package info.myapp.allemailaccess;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.calldorado.Calldorado;
import com.calldorado.optin.OptinApi;
import com.calldorado.optin.PreferencesManager;

import info.myapp.allemailaccess.helper.DAUAlarmManagerHelper;
import info.myapp.allemailaccess.helper.ThirdParties;

import java.util.HashMap;
import java.util.Map;

public class UpgradeReceiver extends BroadcastReceiver {
    private static final String TAG = UpgradeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context activity, Intent intent) {

        // Only the package-replaced action enters the upgrade block; any other intent goes
        // straight to the shared tail.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            Log.d(TAG, "onReceive: starts");

            // Maps each Calldorado UI element to an ARGB color int, parsed from hex where given.
            Map<Calldorado.ColorElement, Integer> colors = new HashMap<>();
            colors.put(Calldorado.ColorElement.MainColor, -1);
            colors.put(Calldorado.ColorElement.ToolbarColor, -1);
            colors.put(Calldorado.ColorElement.FeatureBgColor, -1);
            colors.put(Calldorado.ColorElement.MainTextColor, Color.parseColor("#212121"));
            colors.put(Calldorado.ColorElement.NavigationColor,Color.parseColor("#008156"));
            colors.put(Calldorado.ColorElement.AccentColor,Color.parseColor("#008156"));
            colors.put(Calldorado.ColorElement.DarkAccentColor,Color.parseColor("#00A870"));
            colors.put(Calldorado.ColorElement.TabIconButtonTextColor,-1);
            colors.put(Calldorado.ColorElement.SelectedTabIconColor,Color.parseColor("#95FED5"));
            colors.put(Calldorado.ColorElement.TabIconSelectedColor,Color.parseColor("#95FED5"));
            colors.put(Calldorado.ColorElement.FeatureViewCloseColor,Color.parseColor("#008156"));


            colors.put(Calldorado.ColorElement.NativeFieldToolbarColor,-1);
            colors.put(Calldorado.ColorElement.NativeFieldCloseColor,Color.parseColor("#008156"));
            Calldorado.n(activity,colors);

            // Stays false unless the EULA or privacy entry is present in the conditions map.
            boolean userAcceptedConditions = false;
            SharedPreferences prefs = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

            // The flag is written before the consent check, so this start is tried once only, even
            // when consent is not granted.
            if(!prefs.getBoolean("start_third_party_on_upgrade", false)) {
                prefs.edit().putBoolean("start_third_party_on_upgrade", true).apply();
                if (OptinApi.Legality.isConsentGranted(activity)) {
                    ThirdParties.INSTANCE.startAllTracking(activity);
                }
            }


            PreferencesManager pm = PreferencesManager.getInstance(activity);

            Map<Calldorado.Condition, Boolean> userConditions = Calldorado.e(activity);

            // The null check matters because unboxing a missing Boolean into the primitive would
            // throw a NullPointerException.
            if (userConditions.get(Calldorado.Condition.EULA) != null) {
                pm.setOptinEulaAccepted(userConditions.get(Calldorado.Condition.EULA));
                userAcceptedConditions = userConditions.get(Calldorado.Condition.EULA);
            }
            // When both entries exist, the privacy value is assigned last and wins: EULA true and
            // privacy false leaves userAcceptedConditions false.
            if (userConditions.get(Calldorado.Condition.PRIVACY_POLICY) != null) {
                pm.setOptinPpAccepted(userConditions.get(Calldorado.Condition.PRIVACY_POLICY));
                userAcceptedConditions = userConditions.get(Calldorado.Condition.PRIVACY_POLICY);
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // One-time migration: a granted coarse-location permission or accepted conditions
            // marks the user as accepted and records consent. The reloaded flag is then set
            // whatever the outcome, so the check is not repeated.
            if (!sharedPreferences.getBoolean("dau_3rd_party_user_reloaded", false)) {
                Log.d(TAG, "onReceive: migrating user ");
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || userAcceptedConditions) {
                    // commit writes synchronously, so accepted_key is on disk before tracking
                    // starts; the other writes use the asynchronous apply.
                    sharedPreferences.edit().putBoolean("accepted_key", true).commit();
                    Log.d(TAG, "onReceive: conditions accepted");
                    OptinApi.Legality.setConsentRecorded(activity, true);
                    ThirdParties.INSTANCE.startAllTracking(activity);
                }
                sharedPreferences.edit().putBoolean("dau_3rd_party_user_reloaded", true).apply();

            } else {
                Log.d(TAG, "onReceive: no need for migration, trying to start third parties");
                // Restores the consent record from the accepted_key stored during migration before
                // starting tracking.
                if(sharedPreferences.getBoolean("accepted_key", false)){
                    OptinApi.Legality.setConsentRecorded(activity, true);
                }
                ThirdParties.INSTANCE.startAllTracking(activity);
            }

        }

        // Runs for every broadcast, not only upgrades; the dau_3rd_party_user flag makes this a
        // one-shot check.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if(!sharedPreferences.getBoolean("dau_3rd_party_user", false)){
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                ThirdParties.INSTANCE.startAllTracking(activity);
                // accepted_key is stored only when the location permission is granted, which later
                // feeds the consent restore above.
                sharedPreferences.edit().putBoolean("accepted_key", true).apply();
            }
            sharedPreferences.edit().putBoolean("dau_3rd_party_user", true).apply();
        }
        // Registered on every receive, whatever the intent action.
        DAUAlarmManagerHelper.registerAlarm(activity);
    }
}
