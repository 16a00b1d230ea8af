/*
 * Holds what a telephony probe runs with: the telephony manager, probe settings, connectivity and
 * signal monitors, a test scheduler and an uncaught-exception handler. The constructor only stores
 * these references in final fields, and everything else, cancelling included, is inherited from
 * CancelHandler.
 */
package com.raltatia;

import android.telephony.TelephonyManager;

/**
 * The probe in flight; cancelling it drops its pending timeouts.
 */
public final class TelephonyProbeImpl extends CancelHandler {
    public final TelephonyManager telephonyManager;
    public final ProbeSettings settings;
    public final ConnectivityMonitor connectivityMonitor;
    public final SignalMonitor signalMonitor;
    public final TestScheduler scheduler;
    public final Thread.UncaughtExceptionHandler crashHandler;

    public TelephonyProbeImpl(TelephonyManager telephonyManager, ProbeSettings settings, ConnectivityMonitor connectivityMonitor, SignalMonitor signalMonitor, TestScheduler scheduler, Thread.UncaughtExceptionHandler crashHandler) {
        this.telephonyManager = telephonyManager;
        this.settings = settings;
        this.connectivityMonitor = connectivityMonitor;
        this.signalMonitor = signalMonitor;
        this.scheduler = scheduler;
        this.crashHandler = crashHandler;
    }
}
