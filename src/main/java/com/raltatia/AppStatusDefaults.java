package com.raltatia;

import com.raltatia.sdk.domain.AppStatusMode;

/**
 * Default values for the app status configuration.
 */
public final class AppStatusDefaults {

    /**
     * Default app status mode.
     */
    public static final AppStatusMode defaultStatus = AppStatusModes.defaultMode;
}
