package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;

import java.util.List;

/**
 * One firing of a monitor: its reason and the trigger types that may now hold.
 */
public final class TriggerEvent {
    public final TriggerReason reason;
    public final List triggerTypes;
    /**
     * Where the event happened, where that is known (LocationImprovedTrigger measures from it).
     */
    public GeoPoint location;

    public TriggerEvent(TriggerReason reason, List triggerTypes) {
        this.reason = reason;
        this.triggerTypes = triggerTypes;
    }

    public final String describe() {
        return "TriggerEvent(reason=" + reason + ", triggerTypes=" + triggerTypes + ')';
    }
}
