package com.raltatia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The raw configuration sections received from the server ("tut", "nat", "meta", ...), each kept
 * as its JSON text.
 */
public final class RawConfigStore {
    public final SharedPreferences preferences;

    public RawConfigStore(Context context) {
        this.preferences = context.getSharedPreferences("TNAT_SDK_RawConfiguration", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
