package com.raltatia;

import android.content.Context;
import android.os.Build;

import com.raltatia.sdk.framework.DatabaseConnection;

import org.json.JSONObject;

/**
 * The device's model and its last known location. -32768 marks a coordinate that is unset.
 */
public final class DeviceHelper {
    /**
     * Set while live location updates keep lastLatitude and lastLongitude current.
     */
    public static boolean locationEnabled;
    public static double lastLatitude = -32768;
    public static double lastLongitude = -32768;

    private DeviceHelper() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Loads the last known location SdkPreferences.storeLastKnownLocation saved ("loc_8") into
     * lastLatitude and lastLongitude; false when none is stored or it cannot be read.
     */
    public static boolean hasLocation() {
        Context context = DatabaseConnection.context;
        if (context == null) {
            return false;
        }
        String json = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE).getString("loc_8", null);
        if (json == null) {
            return false;
        }
        try {
            JSONObject location = new JSONObject(json);
            lastLatitude = location.getDouble("lastKnownLat");
            lastLongitude = location.getDouble("lastKnownLng");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }
}
