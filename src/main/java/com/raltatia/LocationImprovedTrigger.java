/*
 * A trigger that fires when the device has moved far enough from the location recorded on a
 * trigger event. Setting a callback registers this object with the TriggerHost, and clearing it
 * unregisters. Each location update calls notifyTriggered. shouldTrigger then compares the host's
 * last location with the event's location, using the configured distance and freshness rules.
 */
package com.raltatia;

import android.location.Location;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class LocationImprovedTrigger extends BaseTriggerInfo implements TriggerHost.TriggerCallback {
    public final TriggerHost host;
    public final TriggerConfig triggerConfig;
    public ListenerRegistry.Listener listener;
    public TriggerReason triggerReason;
    public final List triggerTypes;

    public LocationImprovedTrigger(TriggerHost triggerHost, TriggerConfig triggerConfig) {
        this.host = triggerHost;
        this.triggerConfig = triggerConfig;
        this.triggerReason = TriggerReason.LOCATION_HAS_IMPROVED_TRIGGER;
        this.triggerTypes = CollectionsKt.listOf(TriggerType.LOCATION_HAS_IMPROVED);
    }

    @Override
    public final void setCallback(ListenerRegistry.Listener listener) {
        // Registration follows the callback: non-null registers and null unregisters. The
        // isRegistered checks keep repeated calls from registering or unregistering twice.
        this.listener = listener;
        if (listener == null) {
            if (host.isRegistered(this)) {
                host.unregister(this);
            }
        } else if (!host.isRegistered(this)) {
            host.register(this);
        }
    }

    public final boolean shouldTrigger(TriggerEvent triggerEvent) {
        return isLocationImproved(host.getLastLocation(), triggerEvent);
    }

    /**
     * Returns true only when the new location is at least distanceFreshnessInMeters from the
     * event's location and also passes isAcceptable against the config's time provider and
     * location settings.
     */
    public final boolean isLocationImproved(GeoPoint location, TriggerEvent triggerEvent) {
        GeoPoint geoPoint = triggerEvent.location;
        TriggerConfig triggerConfig = this.triggerConfig;
        triggerConfig.getClass();
        triggerEvent.describe();
        Objects.toString(location);
        Objects.toString(geoPoint);
        // getClass works as a null check here: a null event location throws NullPointerException
        // before any distance is computed.
        geoPoint.getClass();
        float[] fArr = new float[1];
        // distanceBetween writes metres into fArr[0]. For example, with distanceFreshnessInMeters
        // set to 100, a move of 99.5 m fails and a move of 100 m passes.
        Location.distanceBetween(geoPoint.latitude, geoPoint.longitude, location.latitude, location.longitude, fArr);
        float f = fArr[0];
        long minDistance = triggerConfig.getLocationConfig().distanceFreshnessInMeters;
        triggerEvent.describe();
        return f >= minDistance && location.isAcceptable(triggerConfig.timeProvider, triggerConfig.getLocationConfig());
    }

    @Override
    public final void onLocationChanged(GeoPoint geoPoint) {
        notifyTriggered();
    }

    @Override
    public final ListenerRegistry.Listener getCallback() {
        return this.listener;
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return this.triggerReason;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
