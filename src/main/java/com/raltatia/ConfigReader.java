/*
 * Wraps one private SharedPreferences file in typed getters and setters, looking the file up
 * through the context on every call. Writes use apply, so they are visible in memory at once and
 * reach disk asynchronously. String lists are stored as JSON array text and parsed back on read.
 */
package com.raltatia;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The SDK's settings store: one private preferences file. Lists are kept as JSON array text; a
 * value that does not parse reads back as the default.
 */
public final class ConfigReader {
    public static final String PREFERENCES = "TNAT_SDK_Preferences";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Any parse failure is swallowed. When the key is missing or its text does not parse, the
     * method returns a new ArrayList copied from the default, which the caller may change without
     * touching the default. The default must not be null, because the copy would throw.
     */
    public static ArrayList getStringList(Context context, String key, List defaultValue) {
        String stored = getString(context, key, null);
        if (stored != null) {
            try {
                return JsonListParser.toStringList(new JSONArray(stored));
            } catch (Exception ignored) {
            }
        }
        return new ArrayList(defaultValue);
    }

    /**
     * Stores the list as JSON array text; for example, the list a, b is stored as ["a","b"], and
     * getStringList reads the same strings back.
     */
    public static void putStringList(Context context, String key, List list) {
        putString(context, key, new JSONArray(list).toString());
    }

    /**
     * Uses the same lookup and format as getStringList.
     */
    public static ArrayList getLocationFilterList(Context context, String key, List defaultValue) {
        return getStringList(context, key, defaultValue);
    }

    /**
     * The location filter list: the list readLocationList reads under this key.
     */
    public static void saveList(Context context, List list) {
        putStringList(context, "TNAT_SDK_AutomationConfiguration.getLocationFilter()", list);
    }

    /**
     * A missing count reads as 0.
     */
    public static int getErrorCount(Context context) {
        return getInt(context, "tut_Error_Count_In_Period", 0);
    }
}
