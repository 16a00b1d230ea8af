package com.raltatia.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.ConfigReader;

/**
 * The SDK's initialisation: whether it ran, whether the "tusdk_45" receiver is registered, and
 * that receiver, which restarts collection when the broadcast arrives.
 */
public final class SDKStandard {
    public static boolean initialized;
    public static boolean receiverRegistered;
    public static BroadcastReceiver restartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DatabaseMaintenance.start(true);
        }
    };

    /**
     * Keeps the context and the API key, sets up logging and resumes collection when consent was
     * given before.
     */
    public static void initialize(Context context, String key, String tag, boolean restart) {
        DatabaseConnection.context = context.getApplicationContext();
        ConfigReader.putString(DatabaseConnection.context, "TNAT_SDK_ApiKey", key);
        DatabaseMaintenance.initialize();
        initialized = true;
        DatabaseMaintenance.start(restart);
    }
}
