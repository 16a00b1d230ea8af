package com.raltatia;

/**
 * The preferences PreferenceStore2.getPreferences gives.
 */
public interface Preferences {
}
