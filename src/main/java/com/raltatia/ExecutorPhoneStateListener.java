/*
 * Registers a single TelephonyCallback that listens for service state and signal strength changes
 * and delivers them on the given executor. Either kind of change calls onPhoneStateChanged from
 * the base class. startListening and stopListening register and unregister that same callback
 * instance.
 */
package com.raltatia;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

/**
 * Phone state through TelephonyCallback (API 31 and later), run on the executor: service state and
 * signal strength changes.
 */
public final class ExecutorPhoneStateListener extends PhoneStateListenerBase {
    public final TelephonyManager telephonyManager;
    public final NetworkMonitor2 connectivityMonitor;
    public final CellInfoProvider cellInfoProvider;
    public final Executor executor;
    /**
     * One callback instance per listener, so stopListening unregisters the exact object that
     * startListening registered.
     */
    public final Callback callback = new Callback();

    public ExecutorPhoneStateListener(TelephonyManager telephonyManager, NetworkMonitor2 connectivityMonitor,
                                      CellInfoProvider cellInfoProvider, Executor executor) {
        this.telephonyManager = telephonyManager;
        this.connectivityMonitor = connectivityMonitor;
        this.cellInfoProvider = cellInfoProvider;
        this.executor = executor;
    }

    @Override
    public final void startListening() {
        // Callbacks run on the given executor rather than the main thread; this call needs API 31.
        telephonyManager.registerTelephonyCallback(executor, callback);
    }

    @Override
    public final void stopListening() {
        telephonyManager.unregisterTelephonyCallback(callback);
    }

    public final class Callback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener,
            TelephonyCallback.SignalStrengthsListener {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            // The new state is ignored; the base class is told only that something changed.
            onPhoneStateChanged();
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // The signal strength value is dropped as well; only the change notification is passed
            // on.
            onPhoneStateChanged();
        }
    }
}
