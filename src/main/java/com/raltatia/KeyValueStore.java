/*
 * Abstract base for key-value stores. It keeps the preference store and a TimestampFormat, and
 * leaves key lookup, value writes, open, close and clear to subclasses.
 */
package com.raltatia;

public abstract class KeyValueStore {
    public final PreferenceStore2 sharedPreferences;
    public final TimestampFormat jsonFactory;
    public abstract String getKey();

    public KeyValueStore(PreferenceStore2 sharedPreferences, TimestampFormat jsonFactory) {
        this.sharedPreferences = sharedPreferences;
        this.jsonFactory = jsonFactory;
    }

    public abstract void setValue(String value);

    public abstract void open();

    public abstract void close();

    public abstract void clear();
}
