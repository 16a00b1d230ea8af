package com.raltatia;

import android.content.Context;
import android.telephony.SubscriptionManager;

import java.util.UUID;

/**
 * Test server preferences and the SDK's own device id (a random id made on first use).
 */
public final class NetworkUtils {
    public static String getStringPreference(Context context, String defaultValue, String key) {
        return ConfigReader.getString(context, key, defaultValue);
    }

    public static void putStringPreference(Context context, String key, String value) {
        ConfigReader.putString(context, key, value);
    }

    public static synchronized String getDeviceId(Context context) {
        String deviceId = ConfigReader.getString(context, "TNAT_SDK_DeviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            ConfigReader.putString(context, "TNAT_SDK_DeviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * The default data subscription and its SIM slot (invalid ids without one).
     */
    public static SubscriptionState getState(Context context) {
        int subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
        return new SubscriptionState(subscriptionId, SubscriptionManager.getSlotIndex(subscriptionId));
    }
}
