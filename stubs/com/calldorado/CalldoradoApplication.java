package com.calldorado;

import android.content.Context;

/**
 * Stand-in for the host SDK's process-wide state (the SDK is not served): g(context) gives it, and
 * I().e().n() tells whether ad events are logged (off unless set).
 */
public final class CalldoradoApplication {

    public static final class AdSettings {
        public boolean adEventsLogged;

        public boolean n() {
            return adEventsLogged;
        }
    }

    public static final class Settings {
        public final AdSettings adSettings = new AdSettings();

        public AdSettings e() {
            return adSettings;
        }
    }

    private static CalldoradoApplication instance;
    private final Settings settings = new Settings();

    private CalldoradoApplication() {
    }

    public static synchronized CalldoradoApplication g(Context context) {
        if (instance == null) {
            instance = new CalldoradoApplication();
        }
        return instance;
    }

    public Settings I() {
        return settings;
    }
}
