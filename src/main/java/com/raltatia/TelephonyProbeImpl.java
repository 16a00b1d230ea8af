package com.raltatia;

/**
 * The probe in flight; cancelling it drops its pending timeouts.
 */
public final class TelephonyProbeImpl extends CancelHandler {
}
