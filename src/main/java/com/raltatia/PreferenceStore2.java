/*
 * Declares the preference storage contract: keyed settings and long values, readiness and
 * enablement flags, start and stop, and settings loading through a listener that may throw
 * JSONException.
 */
package com.raltatia;

import org.json.JSONException;

public interface PreferenceStore2 {
    Setting getSetting(String key);

    void putLong(String key, long value);

    boolean isEnabled();

    long getLong(String key);

    Stats getConfig();

    void loadSettings(SettingsLoader.SettingsListener settingsListener) throws JSONException;

    Setting getSettings();

    boolean hasKey(String key);

    void start();

    void stop();

    Preferences getPreferences();

    boolean isReady();
}
