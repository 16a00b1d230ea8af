package com.raltatia;

/**
 * The configuration PreferenceStore2.getConfig gives.
 */
public interface Stats {
}
