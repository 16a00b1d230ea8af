package com.calldorado.optin;

import android.app.Activity;

/**
 * Records the consent given on the welcome page: the consent id the host asked for counts as
 * accepted, so no consent-update dialog follows for it.
 */
public class ConsentHelper {

    public static void recordConsent(Activity activity) {
        PreferencesManager.getInstance(activity).setGlobalConsentId(Utils.getConsentId(activity));
        OptinLogger.logEvent(activity, "optin_consent_recorded");
    }
}
