package com.raltatia;

/**
 * The location source a location trigger registers with: it keeps the last known location and
 * hands each new one to the registered callbacks.
 */
public interface TriggerHost {
    boolean isRegistered(TriggerCallback callback);

    void register(TriggerCallback callback);

    void unregister(TriggerCallback callback);

    GeoPoint getLastLocation();

    interface TriggerCallback {
        void onLocationChanged(GeoPoint geoPoint);
    }
}
