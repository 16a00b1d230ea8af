/*
 * Looks up the usage stats system service once, at construction, and asks it for the app's standby
 * bucket on each call.
 */
package com.raltatia;

import android.app.usage.UsageStatsManager;
import android.content.Context;

/**
 * The app's standby bucket (API 28 and later).
 */
public final class UsageStatsProvider {
    public final UsageStatsManager usageStatsManager;

    public UsageStatsProvider(Context context) {
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    public final int getAppStandbyBucket() {
        return usageStatsManager.getAppStandbyBucket();
    }
}
