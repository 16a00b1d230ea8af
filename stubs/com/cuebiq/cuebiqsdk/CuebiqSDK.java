package com.cuebiq.cuebiqsdk;

/**
 * Stand-in for the location partner's SDK (not served here): it keeps the consent and collection
 * state the app gives it, where a test can read it, and collects and sends nothing.
 */
public final class CuebiqSDK {

    public enum RegulationConsentFlow { CONSENT_NOTICE, EXPANSION_NOTICE, SETTINGS }

    public static boolean dataCollectionEnabled;
    public static Boolean consentGranted;

    private CuebiqSDK() {
    }

    public static void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public static void userUpdatedConsentGranting(boolean granted, RegulationConsentFlow flow, String text) {
        consentGranted = granted;
    }
}
