package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reports the app's standby bucket. No broadcast announces a bucket change, so it fires only when
 * one of its triggers is fired.
 */
public final class AppStandbyBucketMonitor extends BaseTriggerInfo {
    public final UsageStatsProvider usageStatsProvider;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.APP_BUCKET_ACTIVE, TriggerType.APP_BUCKET_WORKING_SET,
            TriggerType.APP_BUCKET_FREQUENT, TriggerType.APP_BUCKET_RARE, TriggerType.APP_BUCKET_RESTRICTED);

    public AppStandbyBucketMonitor(UsageStatsProvider usageStatsProvider) {
        this.usageStatsProvider = usageStatsProvider;
    }

    public final int getBucket() {
        return usageStatsProvider.getAppStandbyBucket();
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.APP_BUCKET_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
