/*
 * A network-event monitor that fires on connectivity change updates and reports whether the
 * connection differs from the last one seen. It builds a key from the network monitor's transports
 * and network name and passes it to the repository, whose update result is the answer.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.network.NetworkEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConnectionChangedMonitor extends NetworkEventMonitor {
    public final ConnectionInfoRepository connectionInfoRepository;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.CONNECTION_CHANGED);

    public ConnectionChangedMonitor(ConnectionInfoRepository connectionInfoRepository, NetworkMonitor2 networkMonitor, NetworkEventScheduler eventDispatcher) {
        super(networkMonitor, eventDispatcher, NetworkEvent.CONNECTIVITY_CHANGE_UPDATED);
        this.connectionInfoRepository = connectionInfoRepository;
        // Registers itself with the dispatcher during construction. Both fields are already set at
        // this point, so an immediate call to hasConnectionChanged can use them.
        eventDispatcher.setConnectivityChangeTask(this);
    }

    public final boolean hasConnectionChanged() {
        return connectionInfoRepository.update(networkMonitor.getTransports() + "/" + networkMonitor.getNetworkName());
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.CONNECTION_CHANGED_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
