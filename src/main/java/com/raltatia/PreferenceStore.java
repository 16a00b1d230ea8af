/*
 * Contract for a key-value store of strings and longs with caller-supplied defaults, key removal,
 * and one standalone boolean flag.
 */
package com.raltatia;

public interface PreferenceStore {

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    void remove(String key);

    boolean getFlag();

    void setFlag(boolean flag);

}
