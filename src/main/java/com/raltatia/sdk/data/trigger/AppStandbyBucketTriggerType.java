/*
 * Ties each app standby bucket, from ACTIVE to RESTRICTED, to its APP_BUCKET_* trigger type.
 * getTriggerType returns the type fixed in the constructor.
 */
package com.raltatia.sdk.data.trigger;

public enum AppStandbyBucketTriggerType {
    ACTIVE(TriggerType.APP_BUCKET_ACTIVE),
    WORKING_SET(TriggerType.APP_BUCKET_WORKING_SET),
    FREQUENT(TriggerType.APP_BUCKET_FREQUENT),
    RARE(TriggerType.APP_BUCKET_RARE),
    RESTRICTED(TriggerType.APP_BUCKET_RESTRICTED);

    private final TriggerType triggerType;

    AppStandbyBucketTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
