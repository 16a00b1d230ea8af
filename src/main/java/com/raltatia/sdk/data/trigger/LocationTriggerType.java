/*
 * Maps a location fix that has improved or expired to LOCATION_HAS_IMPROVED or LOCATION_EXPIRED,
 * which getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum LocationTriggerType {
    LOCATION_HAS_IMPROVED(TriggerType.LOCATION_HAS_IMPROVED),
    LOCATION_EXPIRED(TriggerType.LOCATION_EXPIRED);

    private final TriggerType triggerType;

    LocationTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
