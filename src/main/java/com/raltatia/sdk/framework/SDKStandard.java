package com.raltatia.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.ConfigReader;

/**
 * The SDK's initialisation. c: initialised; k: the "tusdk_45" receiver l is registered; l restarts
 * collection when that broadcast arrives.
 */
public final class SDKStandard {
    public static boolean c;
    public static boolean k;
    public static BroadcastReceiver l = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DatabaseMaintenance.start(true);
        }
    };

    /**
     * Keeps the context and the API key, sets up logging and resumes collection when consent was
     * given before.
     */
    public static void d(Context context, String key, String tag, boolean restart) {
        DatabaseConnection.context = context.getApplicationContext();
        ConfigReader.putString(DatabaseConnection.context, "TNAT_SDK_ApiKey", key);
        DatabaseMaintenance.initialize();
        c = true;
        DatabaseMaintenance.start(restart);
    }
}
