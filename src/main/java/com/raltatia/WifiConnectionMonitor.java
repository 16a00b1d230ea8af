/*
 * Watches NetworkEvent.WIFI_CONNECTED_STATE_UPDATED through its NetworkEventMonitor base and hands
 * itself to the scheduler when built. It reports the Wi-Fi connected reason and three trigger
 * types.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.network.NetworkEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WifiConnectionMonitor extends NetworkEventMonitor {
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.WIFI_CONNECTED, TriggerType.WIFI_CONNECTED_TO_SSID, TriggerType.WIFI_DISCONNECTED);

    public WifiConnectionMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher) {
        super(networkMonitor, eventDispatcher, NetworkEvent.WIFI_CONNECTED_STATE_UPDATED);
        // Field initialisers run after super and before this line, so the scheduler receives a
        // monitor whose triggerTypes is already set.
        eventDispatcher.setWifiConnectedTask(this);
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.WIFI_CONNECTED_STATE_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
