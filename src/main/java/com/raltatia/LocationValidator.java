package com.raltatia;

import android.location.Location;

/**
 * A location is valid while it is younger than maxAgeMillis and at least as accurate as
 * maxAccuracyMetres.
 */
public final class LocationValidator {
    public final long maxAgeMillis;
    public final float maxAccuracyMetres;

    public LocationValidator(long maxAgeMillis, float maxAccuracyMetres) {
        this.maxAgeMillis = maxAgeMillis;
        this.maxAccuracyMetres = maxAccuracyMetres;
    }

    public final boolean isValid(Location location) {
        return location != null
                && System.currentTimeMillis() - location.getTime() <= maxAgeMillis
                && location.getAccuracy() <= maxAccuracyMetres;
    }
}
