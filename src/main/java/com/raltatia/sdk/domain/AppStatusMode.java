package com.raltatia.sdk.domain;

import com.raltatia.AppStatusModes;

/**
 * The app status a data quota applies to, stored by value. No file names a mode other than the
 * default, so DEFAULT (0) is the one constant.
 */
public enum AppStatusMode {
    DEFAULT(0);

    public final int value;

    AppStatusMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * An unknown value gives the default mode, as SdkLogLevel.fromValue does.
         */
        public final AppStatusMode fromValue(int value) {
            for (AppStatusMode mode : AppStatusMode.values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return AppStatusModes.defaultMode;
        }
    }
}
