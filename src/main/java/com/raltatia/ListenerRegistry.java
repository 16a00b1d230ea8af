package com.raltatia;

public interface ListenerRegistry {

    /**
     * Set on a monitor; told each time the monitor fires.
     */
    interface Listener {
        void onTriggered(TriggerEvent triggerEvent);
    }
}
