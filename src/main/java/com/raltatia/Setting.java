package com.raltatia;

/**
 * A setting that PreferenceStore2 hands out (getSetting / getSettings).
 */
public interface Setting {
}
