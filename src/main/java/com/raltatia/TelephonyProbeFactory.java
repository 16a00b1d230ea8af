/*
 * Keeps the shared probe dependencies and builds a TelephonyProbeImpl for a given
 * TelephonyManager, returning it as a CancelHandler.
 */
package com.raltatia;

import android.telephony.TelephonyManager;

public final class TelephonyProbeFactory {
    public final ProbeSettings settings;
    public final ConnectivityMonitor connectivityMonitor;
    public final SignalMonitor signalMonitor;
    public final TestScheduler scheduler;
    public final Thread.UncaughtExceptionHandler crashHandler;

    public TelephonyProbeFactory(ProbeSettings settings, ConnectivityMonitor connectivityMonitor, SignalMonitor signalMonitor, TestScheduler scheduler, Thread.UncaughtExceptionHandler handler) {
        this.settings = settings;
        this.connectivityMonitor = connectivityMonitor;
        this.signalMonitor = signalMonitor;
        this.scheduler = scheduler;
        this.crashHandler = handler;
    }

    public final CancelHandler create(TelephonyManager telephonyManager) {
        // Each call builds a new probe, but every probe from this factory shares the same
        // settings, monitors, scheduler and crash handler.
        return new TelephonyProbeImpl(telephonyManager, this.settings, this.connectivityMonitor, this.signalMonitor, this.scheduler, this.crashHandler);
    }
}
