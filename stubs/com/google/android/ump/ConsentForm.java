package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.iabtcf.encoder.TCStringEncoder;

import java.time.Instant;

/**
 * Stand-in for the SDK's consent form (see {@link UserMessagingPlatform}): a dialog that the user
 * answers with "Consent" or "Do not consent". The answer is stored where the SDK stores it, in the
 * default shared preferences under the IAB TCF keys: a TC string (all ten purposes consented, or
 * none) and the additional consent string (the ad partners configured for the form, or none).
 */
public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /** Google ad-tech provider ids of the ad partners configured for this app's form. */
    public static final String AD_PARTNERS = "89.1301";

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy choices")
                .setMessage("This app and its ad partners use data to personalise ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> answer(activity, true, listener))
                .setNegativeButton("Do not consent", (dialog, which) -> answer(activity, false, listener))
                .show();
    }

    private void answer(Activity activity, boolean consent, OnConsentFormDismissedListener listener) {
        Instant now = Instant.now();
        TCStringEncoder.Builder tcString = TCStringEncoder.newBuilder()
                .version(2).created(now).lastUpdated(now).cmpId(300).cmpVersion(2).consentScreen(1)
                .consentLanguage("EN").vendorListVersion(1).tcfPolicyVersion(2).isServiceSpecific(true);
        StringBuilder purposes = new StringBuilder();
        for (int purpose = 1; purpose <= 10; purpose++) {
            if (consent) {
                tcString.addPurposesConsent(purpose);
            }
            purposes.append(consent ? '1' : '0');
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_TCString", tcString.encode())
                .putString("IABTCF_PurposeConsents", purposes.toString())
                .putString("IABTCF_AddtlConsent", "1~" + (consent ? AD_PARTNERS : ""))
                .apply();
        information.onAnswered();
        listener.onConsentFormDismissed(null);
    }
}
