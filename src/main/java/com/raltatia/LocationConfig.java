/*
 * Immutable set of location-request settings, with value equality over all thirteen fields, a hash
 * built from the same fields, and a toString that names each field. The constructor stores every
 * argument as given, without range checks, so zero or negative values are kept.
 */
package com.raltatia;

public final class LocationConfig {

    public final long freshnessTimeInMillis;
    public final long distanceFreshnessInMeters;
    public final long newLocationTimeoutInMillis;
    public final long newLocationForegroundTimeoutInMillis;
    public final long locationRequestExpirationDurationMillis;
    public final long locationRequestUpdateIntervalMillis;
    /**
     * Only this field, locationAgeMethod and decimalPlacesPrecision are int; all the other fields
     * except the boolean are long, and this decides which helper folds each one into hashCode.
     */
    public final int locationRequestNumberUpdates;
    public final long locationRequestUpdateFastestIntervalMillis;
    /**
     * The only boolean; it enters hashCode as 1 or 0.
     */
    public final boolean isPassiveLocationEnabled;
    public final long passiveLocationRequestFastestIntervalMillis;
    public final long passiveLocationRequestSmallestDisplacementMeters;
    public final int locationAgeMethod;
    public final int decimalPlacesPrecision;

    /**
     * Fields are final and set only here, so an instance never changes after construction, which
     * keeps its hash stable in hash-based collections.
     */
    public LocationConfig(long freshnessTimeInMillis, long distanceFreshnessInMeters, long newLocationTimeoutInMillis, long newLocationForegroundTimeoutInMillis, long locationRequestExpirationDurationMillis, long locationRequestUpdateIntervalMillis, int locationRequestNumberUpdates, long locationRequestUpdateFastestIntervalMillis, boolean isPassiveLocationEnabled, long passiveLocationRequestFastestIntervalMillis, long passiveLocationRequestSmallestDisplacementMeters, int locationAgeMethod, int decimalPlacesPrecision) {
        this.freshnessTimeInMillis = freshnessTimeInMillis;
        this.distanceFreshnessInMeters = distanceFreshnessInMeters;
        this.newLocationTimeoutInMillis = newLocationTimeoutInMillis;
        this.newLocationForegroundTimeoutInMillis = newLocationForegroundTimeoutInMillis;
        this.locationRequestExpirationDurationMillis = locationRequestExpirationDurationMillis;
        this.locationRequestUpdateIntervalMillis = locationRequestUpdateIntervalMillis;
        this.locationRequestNumberUpdates = locationRequestNumberUpdates;
        this.locationRequestUpdateFastestIntervalMillis = locationRequestUpdateFastestIntervalMillis;
        this.isPassiveLocationEnabled = isPassiveLocationEnabled;
        this.passiveLocationRequestFastestIntervalMillis = passiveLocationRequestFastestIntervalMillis;
        this.passiveLocationRequestSmallestDisplacementMeters = passiveLocationRequestSmallestDisplacementMeters;
        this.locationAgeMethod = locationAgeMethod;
        this.decimalPlacesPrecision = decimalPlacesPrecision;
    }

    /**
     * Lists all thirteen fields in declaration order as name=value pairs inside
     * LocationConfig(...), so a new field must be added here by hand.
     */
    public String toString() {
        int precision = this.decimalPlacesPrecision;
        int ageMethod = this.locationAgeMethod;
        long smallestDisplacement = this.passiveLocationRequestSmallestDisplacementMeters;
        long passiveFastestInterval = this.passiveLocationRequestFastestIntervalMillis;
        boolean passiveEnabled = this.isPassiveLocationEnabled;
        long fastestInterval = this.locationRequestUpdateFastestIntervalMillis;
        int numberUpdates = this.locationRequestNumberUpdates;
        long updateInterval = this.locationRequestUpdateIntervalMillis;
        long expirationDuration = this.locationRequestExpirationDurationMillis;
        return "LocationConfig(freshnessTimeInMillis=" + this.freshnessTimeInMillis + ", distanceFreshnessInMeters=" + this.distanceFreshnessInMeters + ", newLocationTimeoutInMillis=" + this.newLocationTimeoutInMillis + ", newLocationForegroundTimeoutInMillis=" + this.newLocationForegroundTimeoutInMillis + ", locationRequestExpirationDurationMillis=" + expirationDuration + ", locationRequestUpdateIntervalMillis=" + updateInterval + ", locationRequestNumberUpdates=" + numberUpdates + ", locationRequestUpdateFastestIntervalMillis=" + fastestInterval + ", isPassiveLocationEnabled=" + passiveEnabled + ", passiveLocationRequestFastestIntervalMillis=" + passiveFastestInterval + ", passiveLocationRequestSmallestDisplacementMeters=" + smallestDisplacement + ", locationAgeMethod=" + ageMethod + ", decimalPlacesPrecision=" + precision + ")";
    }

    /**
     * Folds the fields in declaration order with multiplier 31: long fields through
     * HashMath.combine, the update count and age method through MathUtils.multiplyAdd, the boolean
     * inline, and decimalPlacesPrecision added last without a multiply.
     */
    public int hashCode() {
        // Seeds with the first long's hash. Example: freshnessTimeInMillis 5 gives Long.hashCode
        // 5, then 155.
        int result = Long.hashCode(this.freshnessTimeInMillis) * 31;
        result = HashMath.combine(this.distanceFreshnessInMeters, result, 31);
        result = HashMath.combine(this.newLocationTimeoutInMillis, result, 31);
        result = HashMath.combine(this.newLocationForegroundTimeoutInMillis, result, 31);
        result = HashMath.combine(this.locationRequestExpirationDurationMillis, result, 31);
        result = HashMath.combine(this.locationRequestUpdateIntervalMillis, result, 31);
        result = MathUtils.multiplyAdd(this.locationRequestNumberUpdates, result, 31);
        result = HashMath.combine(this.locationRequestUpdateFastestIntervalMillis, result, 31);
        // Boolean step done inline: with result 100 and passive enabled this gives (100 + 1) * 31
        // = 3131, or 3100 when disabled.
        result = (result + (this.isPassiveLocationEnabled ? 1 : 0)) * 31;
        result = HashMath.combine(this.passiveLocationRequestFastestIntervalMillis, result, 31);
        result = HashMath.combine(this.passiveLocationRequestSmallestDisplacementMeters, result, 31);
        result = MathUtils.multiplyAdd(this.locationAgeMethod, result, 31);
        // Added without a final multiply, so two configs that differ only by 1 in precision hash
        // exactly 1 apart.
        return this.decimalPlacesPrecision + result;
    }

    /**
     * Compares every field with ==; since the class is final, instanceof accepts only
     * LocationConfig itself, and null fails that check.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationConfig)) {
            return false;
        }
        LocationConfig locationConfig = (LocationConfig) obj;
        // Freshness is tested alone first; the rest form one short-circuit chain that stops at the
        // first differing field.
        if (this.freshnessTimeInMillis != locationConfig.freshnessTimeInMillis) {
            return false;
        }
        // A new field must be added to this chain, to hashCode and to toString together so that
        // equality and hashing stay consistent.
        return this.distanceFreshnessInMeters == locationConfig.distanceFreshnessInMeters && this.newLocationTimeoutInMillis == locationConfig.newLocationTimeoutInMillis && this.newLocationForegroundTimeoutInMillis == locationConfig.newLocationForegroundTimeoutInMillis && this.locationRequestExpirationDurationMillis == locationConfig.locationRequestExpirationDurationMillis && this.locationRequestUpdateIntervalMillis == locationConfig.locationRequestUpdateIntervalMillis && this.locationRequestNumberUpdates == locationConfig.locationRequestNumberUpdates && this.locationRequestUpdateFastestIntervalMillis == locationConfig.locationRequestUpdateFastestIntervalMillis && this.isPassiveLocationEnabled == locationConfig.isPassiveLocationEnabled && this.passiveLocationRequestFastestIntervalMillis == locationConfig.passiveLocationRequestFastestIntervalMillis && this.passiveLocationRequestSmallestDisplacementMeters == locationConfig.passiveLocationRequestSmallestDisplacementMeters && this.locationAgeMethod == locationConfig.locationAgeMethod && this.decimalPlacesPrecision == locationConfig.decimalPlacesPrecision;
    }
}
