package com.raltatia;

/**
 * Watches signal strength for the jobs and listeners built with it; none of them calls it here.
 */
public interface SignalMonitor {
}
