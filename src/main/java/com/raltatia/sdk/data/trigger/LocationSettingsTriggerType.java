/*
 * Maps location being switched on or off to the matching TriggerType, with each case split into a
 * mandatory and an optional variant. getTriggerType returns the type fixed per constant.
 */
package com.raltatia.sdk.data.trigger;

public enum LocationSettingsTriggerType {
    LOCATION_ENABLED_MANDATORY(TriggerType.LOCATION_ENABLED_MANDATORY),
    LOCATION_ENABLED_OPTIONAL(TriggerType.LOCATION_ENABLED_OPTIONAL),
    LOCATION_DISABLED_MANDATORY(TriggerType.LOCATION_DISABLED_MANDATORY),
    LOCATION_DISABLED_OPTIONAL(TriggerType.LOCATION_DISABLED_OPTIONAL);

    private final TriggerType triggerType;

    LocationSettingsTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
