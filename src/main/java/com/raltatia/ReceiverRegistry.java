/*
 * Keeps at most one BroadcastReceiver for each ReceiverType. Every read and write locks the map,
 * so calls from different threads do not interleave. Storing a receiver here does not register it
 * with Android.
 */
package com.raltatia;

import android.content.BroadcastReceiver;

import com.raltatia.sdk.data.receiver.ReceiverType;

import java.util.HashMap;

import kotlin.Unit;

public final class ReceiverRegistry implements ReceiverManager {
    /**
     * Keyed by type, so a second register call for the same type replaces the earlier receiver.
     */
    public final HashMap<ReceiverType, BroadcastReceiver> receivers =
            new HashMap();

    @Override
    public final void register(ReceiverType receiverType, BroadcastReceiver receiver) {
        synchronized (this.receivers) {
            this.receivers.put(receiverType, receiver);
            Unit unit = Unit.INSTANCE;
        }

    }

    @Override
    public final void unregister(ReceiverType receiverType) {
        synchronized (this.receivers) {
            // Removing a type that has no receiver does nothing.
            BroadcastReceiver removed = (BroadcastReceiver) this.receivers.remove(receiverType);
        }

    }

    @Override
    public final BroadcastReceiver getReceiver(ReceiverType receiverType) {
        synchronized (this.receivers) {
            // Returns null when no receiver is stored for the type.
            return (BroadcastReceiver) this.receivers.get(receiverType);
        }
    }
}
