package com.raltatia;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether location is switched on in the device settings.
 */
public final class LocationSettingsRepository {
    public final LocationManager locationManager;

    public LocationSettingsRepository(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final boolean isLocationEnabled() {
        return locationManager.isLocationEnabled();
    }
}
