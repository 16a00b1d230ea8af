package com.raltatia;

/**
 * The connectivity monitor TelephonyProbeFactory gives each probe.
 */
public interface ConnectivityMonitor {
}
