package com.raltatia;

import android.content.Context;

import com.raltatia.sdk.framework.DatabaseConnection;

import org.json.JSONObject;

/**
 * Preferences regarding the SDK's location configuration.
 */
public final class SdkPreferences {

    /**
     * [Location]<br/><br/>
     *
     * Returns the location update time.
     */
    public static int getLocationUpdateTime() {
        // The key includes "()" and must match the setter's key character for character. Defaults
        // to 20.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationUpdateTime()", 20);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the location update time.
     *
     * @param locationUpdateTimeMillis location update time.
     */
    public static void setLocationUpdateTime(int locationUpdateTimeMillis) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationUpdateTime()", locationUpdateTimeMillis);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the passive location update time.
     */
    public static int getLocationPassiveUpdateTime() {
        // Unlike most keys here, this one has no "()". The setter uses the same string, so keep
        // them in step. Defaults to 10.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationPassiveUpdateTime", 10);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the passive location update time.
     *
     * @param locationPassiveUpdateTimeMillis passive location update time.
     */
    public static void setLocationPassiveUpdateTime(int locationPassiveUpdateTimeMillis) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationPassiveUpdateTime", locationPassiveUpdateTimeMillis);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the server response test location delta.
     */
    public static int getLocationServerResponseTestDelta() {
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationServerResponseTestDelta()", 1);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the server response test location delta.
     *
     * @param locationServerResponseTestDelta server response test delta.
     */
    public static void setLocationServerResponseTestDelta(int locationServerResponseTestDelta) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationServerResponseTestDelta()", locationServerResponseTestDelta);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns location test's location counter.
     */
    public static int getLocationCounter7() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        // Each numbered location counter defaults to 0 until it is set.
        return ConfigReader.getInt(context, "loc_7", 0);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets location test's location counter.
     *
     * @param count the counter value to store.
     */
    public static void setLocationCounter7(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "loc_7", count);
    }

    /**
     * [Location]<br/><br/>
     *
     * The delta between throughput tests that should use location.
     */
    public static int getLocationThroughputTestDelta() {
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationThroughputTestDelta()", 1);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the delta between throughput tests that should use location.
     *
     * @param locationThroughputTestDelta the delta to be used.
     */
    public static void setLocationThroughputTestDelta(int locationThroughputTestDelta) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationThroughputTestDelta()", locationThroughputTestDelta);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the location type for the location test.
     */
    public static ServerSettings getLocationType() {
        // Stored as an int priority and mapped back through ServerSettings.fromPriority. The
        // default is the priority of the default location type.
        return ServerSettings.fromPriority(ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationType()", ConfigDefaults.defaultLocationType.priority));
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the location type for the location test.
     *
     * @param locationType the location type to be used.
     */
    public static void setLocationType(int locationType) {
        // Takes the raw int priority, not a ServerSettings, so callers must pass a value
        // fromPriority accepts.
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationType()", locationType);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the location update distance between collections.
     */
    public static int getLocationUpdateDistance() {
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationUpdateDistance()", 30);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the location update distance between collections.
     *
     * @param locationUpdateDistance the location distance between collections.
     */
    public static void setLocationUpdateDistance(int locationUpdateDistance) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_LocationConfiguration.getLocationUpdateDistance()", locationUpdateDistance);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the location interval needed between two automatically collected location points
     *
     * @return the location interval needed between two automatically collected location points
     */
    public static int getLocationInterval() {
        // Stored under "l3"; defaults to 900 until set.
        return ConfigReader.getInt(DatabaseConnection.context, "l3", 900);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the location interval needed between two automatically collected location points
     *
     * @param locationInterval location interval to be stored in the config
     */
    public static void setLocationInterval(int locationInterval) {
        ConfigReader.putInt(DatabaseConnection.context, "l3", locationInterval);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns Location test's location counter.
     */
    public static int getLocationCounter1() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        return ConfigReader.getInt(context, "loc_1", 0);
    }


    /**
     * [Location]<br/><br/>
     *
     * Sets Location test's location counter.
     *
     * @param count the counter value to store.
     */
    public static void setLocationCounter1(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "loc_1", count);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns Location test's location counter.
     */
    public static int getLocationCounter3() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        return ConfigReader.getInt(context, "loc_3", 0);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets Location test's location counter.
     *
     * @param count the counter value to store.
     */
    public static void setLocationCounter3(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "loc_3", count);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns Location test's location counter.
     */
    public static int getLocationCounter0() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        return ConfigReader.getInt(context, "loc_0", 0);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets Location test's location counter.
     *
     * @param count the counter value to store.
     */
    public static void setLocationCounter0(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "loc_0", count);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns Location test's location counter.
     */
    public static int getLocationCounter2() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        return ConfigReader.getInt(context, "loc_2", 0);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets Location test's location counter.
     *
     * @param count the counter value to store.
     */
    public static void setLocationCounter2(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "loc_2", count);
    }
    /**
     * [Location]<br/><br/>
     *
     * Returns Location test's location flag.
     */
    public static boolean getLocationFlag6() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        // Each numbered location flag defaults to false until it is set.
        return ConfigReader.getBoolean(context, "loc_6", false);
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets Location test's location flag.
     *
     * @param locationEnabled the flag value to store.
     */
    public static void setLocationFlag6(boolean locationEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "loc_6", locationEnabled);
    }

    public static void setLocationFlag4(boolean locationEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "loc_4", locationEnabled);
    }

    public static boolean getLocationFlag4() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        return ConfigReader.getBoolean(context, "loc_4", false);
    }

    public static boolean getLocationFlag5() {
        Context context;
        SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
        context=DatabaseConnection.context;
        return ConfigReader.getBoolean(context, "loc_5", false);
    }



    /**
     * [Location]<br/><br/>
     *
     * Sets Location test's location flag.
     *
     * @param locationEnabled the flag value to store.
     */
    public static void setLocationFlag5(boolean locationEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "loc_5", locationEnabled);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the server response test counter, defaulting to the server response test delta.
     */
    public static int getServerResponseTestCounter() {
        // The default is re-read from the delta on every call. For example, with the delta set to
        // 5 and no counter stored, this returns 5.
        return ConfigReader.getInt(DatabaseConnection.context, "f_test3", getLocationServerResponseTestDelta());
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the server response test counter.
     */
    public static void setServerResponseTestCounter(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "f_test3", count);
    }

    /**
     * [Location]<br/><br/>
     *
     * Stores the last known location as JSON.
     */
    public static void storeLastKnownLocation(double latitude, double longitude, double altitude, double speed, double bearing, double horizontalAccuracy, double verticalAccuracy, long lastLocationChange, long lastLocationChangeInDeviceTime) {
        // Stores all fields as one JSON string under "loc_8". Any exception is logged and not
        // rethrown, so callers get no signal that the write failed.
        try {
            JSONObject object = new JSONObject();
            // A NaN or infinite value makes put throw, and nothing is stored.
            object.put("lastKnownLat", latitude);
            object.put("lastKnownLng", longitude);
            object.put("lastKnownAltitude", altitude);
            object.put("lastKnownSpeed", speed);
            object.put("lastKnownBearing", bearing);
            object.put("lastKnownHorizontalAccuracy", horizontalAccuracy);
            object.put("lastKnownVerticalAccuracy", verticalAccuracy);
            object.put("lastLocationChange", lastLocationChange);
            object.put("lastLocationChangeInDeviceTime", lastLocationChangeInDeviceTime);
            Context context = DatabaseConnection.context;
            String json = object.toString();
            // Unlike the other values here, this one is written through PreferenceStore into the
            // context's named preferences.
            context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("loc_8", json).apply();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR.low, SdkPreferences.class.getName(), StringHelper.builder("Error while storing location ").append(e.getMessage()).toString(), null);
        }
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the location test counter, defaulting to the location counter 7.
     */
    public static int getLocationTestCounter() {
        // Falls back to location counter 7, so this returns 0 until either key is stored.
        return ConfigReader.getInt(DatabaseConnection.context, "f_test5", getLocationCounter7());
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the location test counter.
     */
    public static void setLocationTestCounter(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "f_test5", count);
    }

    /**
     * [Location]<br/><br/>
     *
     * Returns the throughput test counter, defaulting to the throughput test delta.
     */
    public static int getThroughputTestCounter() {
        // Falls back to the throughput test delta, re-read on every call, until a counter is
        // stored.
        return ConfigReader.getInt(DatabaseConnection.context, "f_test4", getLocationThroughputTestDelta());
    }

    /**
     * [Location]<br/><br/>
     *
     * Sets the throughput test counter.
     */
    public static void setThroughputTestCounter(int count) {
        ConfigReader.putInt(DatabaseConnection.context, "f_test4", count);
    }
}
