package com.raltatia;

import com.raltatia.sdk.data.trigger.LocationTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class LocationTrigger extends BaseTrigger {
    public final LocationTriggerType locationTriggerType;
    public final LocationMonitor monitor;

    public LocationTrigger(LocationTriggerType locationTriggerType, LocationMonitor monitor) {
        super(monitor);
        this.locationTriggerType = locationTriggerType;
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        return monitor.holds();
    }

    @Override
    public final TriggerType getTriggerType() {
        return locationTriggerType.getTriggerType();
    }
}
