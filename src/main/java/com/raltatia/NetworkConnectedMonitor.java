/*
 * Shared base for the callback and broadcast forms of the connectivity monitor. It fixes the
 * queued event to CONNECTIVITY_STATE_UPDATED, the reason to NETWORK_CONNECTED_STATE_TRIGGER and
 * the two trigger types served, and hands itself to the dispatcher.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.network.NetworkEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The monitor behind NETWORK_CONNECTED and NETWORK_DISCONNECTED; its two forms differ in how they
 * hear of connectivity changes.
 */
public abstract class NetworkConnectedMonitor extends NetworkEventMonitor {
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.NETWORK_CONNECTED, TriggerType.NETWORK_DISCONNECTED);

    public NetworkConnectedMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher) {
        super(networkMonitor, eventDispatcher, NetworkEvent.CONNECTIVITY_STATE_UPDATED);
        // Runs during construction, so the dispatcher holds this monitor before any attach call.
        eventDispatcher.setConnectivityStateTask(this);
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.NETWORK_CONNECTED_STATE_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
