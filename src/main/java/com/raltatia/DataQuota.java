package com.raltatia;

import com.raltatia.sdk.domain.AppStatusMode;

/**
 * A data allowance: so many kilobytes per so many days, for an app status mode.
 */
public final class DataQuota {
    public final long kilobytes;
    public final long days;
    public final AppStatusMode appStatusMode;

    public DataQuota(long kilobytes, long days, AppStatusMode appStatusMode) {
        this.kilobytes = kilobytes;
        this.days = days;
        this.appStatusMode = appStatusMode;
    }
}
