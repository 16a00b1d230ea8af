/*
 * Watches phone state through the legacy PhoneStateListener. startListening registers one inner
 * listener for service state, signal strength and data connection changes, and each of those
 * callbacks calls onPhoneStateChanged. stopListening unregisters that same listener object with
 * LISTEN_NONE. The five collaborators are injected once and stored in final fields.
 */
package com.raltatia.sdk.data.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.raltatia.CellInfoProvider;
import com.raltatia.DeviceState;
import com.raltatia.NetworkMonitor2;
import com.raltatia.PhoneStateListenerBase;
import com.raltatia.SignalMonitor;

/**
 * Phone state through the PhoneStateListener API (before API 31, or when the new listener is
 * switched off): service state, signal strength and data connection changes.
 */
public final class TelephonyPhoneStateListener extends PhoneStateListenerBase {
    public final TelephonyManager telephonyManager;
    public final DeviceState deviceState;
    public final NetworkMonitor2 connectivityMonitor;
    public final CellInfoProvider cellInfoProvider;
    public final SignalMonitor signalMonitor;
    /**
     * Each callback drops its arguments, so onPhoneStateChanged receives no event data from here.
     */
    public final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            onPhoneStateChanged();
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            onPhoneStateChanged();
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            onPhoneStateChanged();
        }
    };

    public TelephonyPhoneStateListener(TelephonyManager telephonyManager, DeviceState deviceState, NetworkMonitor2 connectivityMonitor,
                                       CellInfoProvider cellInfoProvider, SignalMonitor signalMonitor) {
        this.telephonyManager = telephonyManager;
        this.deviceState = deviceState;
        this.connectivityMonitor = connectivityMonitor;
        this.cellInfoProvider = cellInfoProvider;
        this.signalMonitor = signalMonitor;
    }

    @Override
    public final void startListening() {
        // The three flags are ORed into one mask, so a single listen call subscribes to all three
        // events.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE
                | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }

    @Override
    public final void stopListening() {
        // This must pass the same listener instance that startListening registered. LISTEN_NONE on
        // that object ends all three subscriptions.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    }
}
