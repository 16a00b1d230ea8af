package com.raltatia;

import android.net.Network;
import android.net.NetworkCapabilities;

import com.raltatia.sdk.domain.network.NetworkEvent;

/**
 * Base of the network monitors: while a callback is set, each change of the default network is
 * queued on the dispatcher as this monitor's event, and the settled event fires the monitor.
 */
public abstract class NetworkEventMonitor extends BaseTriggerInfo implements NetworkMonitor2.NetworkCapabilitiesListener, NetworkEventListener {
    public final NetworkMonitor2 networkMonitor;
    public final NetworkEventScheduler eventDispatcher;
    public final NetworkEvent networkEvent;

    public NetworkEventMonitor(NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher, NetworkEvent networkEvent) {
        this.networkMonitor = networkMonitor;
        this.eventDispatcher = eventDispatcher;
        this.networkEvent = networkEvent;
    }

    /**
     * Starts listening to the network source.
     */
    @Override
    public void attach() {
        networkMonitor.addNetworkCapabilitiesListener(this);
    }

    @Override
    public void detach() {
        networkMonitor.removeNetworkCapabilitiesListener(this);
    }

    public final void onNetworkChanged() {
        eventDispatcher.onEvent(networkEvent);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        onNetworkChanged();
    }

    @Override
    public final void onNetworkEvent() {
        notifyTriggered();
    }

    @Override
    public final void onConnected(TriggerEvent triggerEvent) {
        notifyTriggered();
    }

    @Override
    public final void onDisconnected(TriggerEvent triggerEvent) {
        notifyTriggered();
    }

    @Override
    public final void onEventChanged(TriggerEvent triggerEvent, boolean flag) {
        notifyTriggered();
    }
}
