/*
 * Describes the app standby bucket trigger: a fixed trigger reason and the five bucket trigger
 * types it covers, both set in the constructor and returned unchanged by the getters. The device
 * state passed in is kept in a public field.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppBucketTrigger extends BaseTriggerInfo {
    public final List triggerTypes;
    public final DeviceState deviceStateProvider;
    public TriggerReason triggerReason;

    public AppBucketTrigger(DeviceState deviceState) {
        this.deviceStateProvider = deviceState;
        this.triggerReason = TriggerReason.APP_BUCKET_TRIGGER;
        this.triggerTypes = CollectionsKt.listOf(TriggerType.APP_BUCKET_ACTIVE, TriggerType.APP_BUCKET_FREQUENT, TriggerType.APP_BUCKET_RARE, TriggerType.APP_BUCKET_RESTRICTED, TriggerType.APP_BUCKET_WORKING_SET);
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return this.triggerReason;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
