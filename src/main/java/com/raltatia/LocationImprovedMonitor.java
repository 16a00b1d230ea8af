package com.raltatia;

import android.location.Location;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The location has improved when the last known location is valid and more accurate than the one
 * seen at the previous improvement (or there was none).
 */
public final class LocationImprovedMonitor extends LocationMonitor {
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.LOCATION_HAS_IMPROVED);
    public Location lastImproved;

    public LocationImprovedMonitor(LocationRepository locationRepository, LocationValidator locationValidator) {
        super(locationRepository, locationValidator);
    }

    @Override
    public final boolean holds() {
        Location location = locationRepository.getLastLocation();
        if (!locationValidator.isValid(location)) {
            return false;
        }
        if (lastImproved != null && location.getAccuracy() >= lastImproved.getAccuracy()) {
            return false;
        }
        lastImproved = location;
        return true;
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.LOCATION_HAS_IMPROVED_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
