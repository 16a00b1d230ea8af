package com.raltatia;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device's last known location, and passive location updates for the location monitors.
 * Without the location permission there is no location and no updates.
 */
public final class LocationRepository {
    public final Context context;
    public final LocationManager locationManager;

    public LocationRepository(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final Location getLastLocation() {
        if (!hasPermission()) {
            return null;
        }
        return locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    }

    public final void addListener(LocationListener listener) {
        if (hasPermission()) {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
        }
    }

    public final void removeListener(LocationListener listener) {
        locationManager.removeUpdates(listener);
    }
}
