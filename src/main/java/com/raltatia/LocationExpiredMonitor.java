package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The location has expired when there is no valid last known location.
 */
public final class LocationExpiredMonitor extends LocationMonitor {
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.LOCATION_EXPIRED);

    public LocationExpiredMonitor(LocationRepository locationRepository, LocationValidator locationValidator) {
        super(locationRepository, locationValidator);
    }

    @Override
    public final boolean holds() {
        return !locationValidator.isValid(locationRepository.getLastLocation());
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.LOCATION_EXPIRED_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
