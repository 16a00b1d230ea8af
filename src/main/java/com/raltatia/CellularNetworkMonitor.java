/*
 * Turns network availability into cellular trigger firings. Setting a non-null callback subscribes
 * to the network monitor's availability events. Each event is forwarded to the event scheduler,
 * which later calls onNetworkEvent, and that fires the trigger. Subscription, connection and
 * event-change callbacks fire it directly.
 */
package com.raltatia;

import android.net.Network;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.network.NetworkEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CellularNetworkMonitor extends BaseTriggerInfo implements NetworkMonitor2.NetworkAvailableListener, SubscriptionListener, NetworkEventListener {
    public final NetworkMonitor2 networkMonitor;
    public ListenerRegistry.Listener callback;
    public final NetworkEventScheduler eventDispatcher;
    public final List triggerTypes;
    public TriggerReason triggerReason;

    public CellularNetworkMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher) {
        super();
        this.networkMonitor = networkMonitor;
        this.eventDispatcher = eventDispatcher;
        this.triggerReason = TriggerReason.CELLULAR_CONNECTED_STATE_TRIGGER;
        this.triggerTypes = CollectionsKt.listOf(TriggerType.CELLULAR_CONNECTED, TriggerType.CELLULAR_DISCONNECTED);
        // Registers with the scheduler last, after every field is assigned, so the scheduler is
        // handed a fully built instance.
        this.eventDispatcher.setCellularConnectedTask(this);
    }

    @Override
    public final void setCallback(ListenerRegistry.Listener callback) {
        this.callback = callback;
        // A null callback unsubscribes from availability events, so availability stops reaching
        // the scheduler through this monitor.
        if (callback == null) {
            this.networkMonitor.removeNetworkAvailableListener(this);
        } else {
            this.networkMonitor.addNetworkAvailableListener(this);
        }
    }

    @Override
    public final void onNetworkAvailable(Network network) {
        // Availability does not fire the trigger here. The network argument is ignored and only a
        // generic cellular-state event is queued.
        this.eventDispatcher.onEvent(NetworkEvent.CELLULAR_CONNECTED_STATE_UPDATED);
    }

    @Override
    public final void onSubscriptionChanged() {
        this.notifyTriggered();
    }

    /**
     * The dispatcher's settled availability event fires the trigger.
     */
    @Override
    public final void onNetworkEvent() {
        this.notifyTriggered();
    }

    @Override
    public final void onConnected(TriggerEvent triggerEvent) {
        this.notifyTriggered();
    }

    @Override
    public final void onDisconnected(TriggerEvent triggerEvent) {
        this.notifyTriggered();
    }

    @Override
    public final void onEventChanged(TriggerEvent triggerEvent, boolean flag) {
        // The flag is ignored, so any change fires.
        this.notifyTriggered();
    }

    @Override
    public final ListenerRegistry.Listener getCallback() {
        return this.callback;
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
