package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The monitor behind the four location settings triggers.
 */
public final class LocationSettingsDataSource extends BaseTriggerInfo {
    public final LocationSettingsRepository locationSettingsRepository;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.LOCATION_ENABLED_MANDATORY, TriggerType.LOCATION_ENABLED_OPTIONAL,
            TriggerType.LOCATION_DISABLED_MANDATORY, TriggerType.LOCATION_DISABLED_OPTIONAL);

    public LocationSettingsDataSource(LocationSettingsRepository locationSettingsRepository) {
        this.locationSettingsRepository = locationSettingsRepository;
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.LOCATION_SETTINGS_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
