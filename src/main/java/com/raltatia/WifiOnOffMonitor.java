/*
 * Watches NetworkEvent.WIFI_ON_OFF through its NetworkEventMonitor base and hands itself to the
 * scheduler when built. It reports the Wi-Fi on/off reason with the WIFI_ON and WIFI_OFF trigger
 * types.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.network.NetworkEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WifiOnOffMonitor extends NetworkEventMonitor {
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.WIFI_ON, TriggerType.WIFI_OFF);

    public WifiOnOffMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher) {
        super(networkMonitor, eventDispatcher, NetworkEvent.WIFI_ON_OFF);
        // triggerTypes is already set here, because field initialisers run before the constructor
        // body.
        eventDispatcher.setWifiOnOffTask(this);
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.WIFI_ON_OFF_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
