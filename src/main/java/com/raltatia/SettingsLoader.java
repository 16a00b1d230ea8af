package com.raltatia;

/**
 * Loads settings; reports through its SettingsListener (PreferenceStore2.loadSettings).
 */
public interface SettingsLoader {

    interface SettingsListener {
    }
}
