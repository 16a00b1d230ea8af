package com.raltatia;

import android.location.Location;
import android.location.LocationListener;

/**
 * Base of the location monitors: fires on each passive location update while a callback is set.
 */
public abstract class LocationMonitor extends BaseTriggerInfo implements LocationListener {
    public final LocationRepository locationRepository;
    public final LocationValidator locationValidator;

    public LocationMonitor(LocationRepository locationRepository, LocationValidator locationValidator) {
        this.locationRepository = locationRepository;
        this.locationValidator = locationValidator;
    }

    /**
     * Whether the location now meets this monitor's condition.
     */
    public abstract boolean holds();

    @Override
    public final void attach() {
        locationRepository.addListener(this);
    }

    @Override
    public final void detach() {
        locationRepository.removeListener(this);
    }

    @Override
    public final void onLocationChanged(Location location) {
        notifyTriggered();
    }
}
