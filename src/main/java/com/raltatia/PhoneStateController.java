package com.raltatia;

import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns the phone state listener: PhoneStateListenerSetup builds it for this controller and
 * PhoneStateRefreshAction rebuilds it when a refresh is pending. started says whether it should
 * listen; each phone state change asks the cell info provider for a new scan.
 */
public final class PhoneStateController {
    public final TelephonyManager telephonyManager;
    public final DeviceState deviceState;
    public final NetworkMonitor2 connectivityMonitor;
    public final CellInfoProvider cellInfoProvider;
    public final SignalMonitor signalMonitor;
    public final Executor executor;
    public final Executor taskRunner;
    public final SdkPreferencesRepository preferenceStore;
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);
    public volatile boolean started;
    public PhoneStateListenerBase phoneStateListener;

    public PhoneStateController(TelephonyManager telephonyManager, DeviceState deviceState, NetworkMonitor2 connectivityMonitor,
                                CellInfoProvider cellInfoProvider, SignalMonitor signalMonitor, Executor executor,
                                Executor taskRunner, SdkPreferencesRepository preferenceStore) {
        this.telephonyManager = telephonyManager;
        this.deviceState = deviceState;
        this.connectivityMonitor = connectivityMonitor;
        this.cellInfoProvider = cellInfoProvider;
        this.signalMonitor = signalMonitor;
        this.executor = executor;
        this.taskRunner = taskRunner;
        this.preferenceStore = preferenceStore;
    }

    public final void onPhoneStateChanged() {
        cellInfoProvider.startScan();
    }
}
