package com.raltatia;

/**
 * One location fix as the SDK stores it (LocationJsonConverter writes and reads these fields).
 */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;
    public final String provider;
    public final long elapsedRealTimeMillis;
    public final long receiveTime;
    public final long utcTime;
    public final double altitude;
    public final float speed;
    public final float bearing;
    public final float accuracy;
    public final int satelliteCount;
    public final boolean isFromMockProvider;

    public GeoPoint(double latitude, double longitude, String provider, long elapsedRealTimeMillis, long receiveTime, long utcTime, double altitude, float speed, float bearing, float accuracy, int satelliteCount, boolean isFromMockProvider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.provider = provider;
        this.elapsedRealTimeMillis = elapsedRealTimeMillis;
        this.receiveTime = receiveTime;
        this.utcTime = utcTime;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.satelliteCount = satelliteCount;
        this.isFromMockProvider = isFromMockProvider;
    }

    /**
     * A fix is acceptable while it is no older than the configured freshness time (the age rule of
     * LocationValidator, by the fix's UTC time).
     */
    public final boolean isAcceptable(TimeSource timeProvider, LocationConfig locationConfig) {
        return timeProvider.currentTimeMillis() - utcTime <= locationConfig.freshnessTimeInMillis;
    }
}
