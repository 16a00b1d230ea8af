package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the SDK's consent information (see {@link UserMessagingPlatform}). The user's answer
 * is kept on the device, so a later start finds consent OBTAINED.
 */
public final class ConsentInformation {

    /** The status values of the SDK. */
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * What the SDK's server would answer for this device's region: whether consent is asked for
     * here. True (a region where it is) unless a test says otherwise.
     */
    public static boolean consentRequiredHere = true;

    private static final String KEY_ANSWERED = "answered";

    final Context context;
    private final SharedPreferences store;
    private int consentStatus;

    ConsentInformation(Context context) {
        this.context = context;
        store = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        consentStatus = store.getBoolean(KEY_ANSWERED, false) ? ConsentStatus.OBTAINED : ConsentStatus.UNKNOWN;
    }

    /** Updates the status for this device's region; the listener runs on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (store.getBoolean(KEY_ANSWERED, false)) {
                consentStatus = ConsentStatus.OBTAINED;
            } else {
                consentStatus = consentRequiredHere ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /** A form is configured for the app once the status is known. */
    public boolean isConsentFormAvailable() {
        return consentStatus != ConsentStatus.UNKNOWN;
    }

    void onAnswered() {
        store.edit().putBoolean(KEY_ANSWERED, true).apply();
        consentStatus = ConsentStatus.OBTAINED;
    }
}
