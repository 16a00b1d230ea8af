package com.raltatia;

import com.raltatia.sdk.domain.AppStatusMode;

/**
 * The app status mode a data quota takes when none is given.
 */
public final class AppStatusModes {
    public static final AppStatusMode defaultMode = AppStatusMode.DEFAULT;
}
