package com.raltatia;

/**
 * Receives connect, disconnect and change notifications, each carrying the TriggerEvent that
 * caused it.
 */
public interface NetworkEventListener {
    void onConnected(TriggerEvent triggerEvent);

    void onDisconnected(TriggerEvent triggerEvent);

    void onEventChanged(TriggerEvent triggerEvent, boolean flag);

    /**
     * Called by NetworkEventScheduler once an event has settled.
     */
    void onNetworkEvent();

    /**
     * Static helper for callers without a flag. The mask and marker arguments are accepted but
     * never read.
     */
    public final class ListenerDefaults {
        // Default-argument bridge: the flag is always passed as false
        public static void onEventChanged(NetworkEventListener listener, TriggerEvent triggerEvent, boolean flag, int mask, Object marker) {
            listener.onEventChanged(triggerEvent, false);
        }
    }
}
