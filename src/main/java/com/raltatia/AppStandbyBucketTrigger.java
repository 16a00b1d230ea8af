/*
 * Trigger for one app standby bucket. matches compares the bucket the monitor reads right now with
 * the UsageStatsManager constant for the configured bucket type.
 */
package com.raltatia;

import android.app.usage.UsageStatsManager;

import com.raltatia.sdk.data.trigger.AppStandbyBucketTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class AppStandbyBucketTrigger extends BaseTrigger {
    public final AppStandbyBucketMonitor monitor;
    public final AppStandbyBucketTriggerType bucketType;

    public AppStandbyBucketTrigger(AppStandbyBucketMonitor monitor, AppStandbyBucketTriggerType bucketType) {
        super(monitor);
        this.monitor = monitor;
        this.bucketType = bucketType;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        int bucket;
        // Maps the configured type to the platform constant; any type other than the four named
        // cases falls through to RESTRICTED.
        switch (bucketType) {
            case ACTIVE:
                bucket = UsageStatsManager.STANDBY_BUCKET_ACTIVE;
                break;
            case WORKING_SET:
                bucket = UsageStatsManager.STANDBY_BUCKET_WORKING_SET;
                break;
            case FREQUENT:
                bucket = UsageStatsManager.STANDBY_BUCKET_FREQUENT;
                break;
            case RARE:
                bucket = UsageStatsManager.STANDBY_BUCKET_RARE;
                break;
            default:
                bucket = UsageStatsManager.STANDBY_BUCKET_RESTRICTED;
                break;
        }
        // Example: with bucketType RARE, the trigger matches only while getBucket returns
        // STANDBY_BUCKET_RARE. The event argument is never consulted.
        return monitor.getBucket() == bucket;
    }

    @Override
    public final TriggerType getTriggerType() {
        return bucketType.getTriggerType();
    }
}
