package com.raltatia;

/**
 * Thrown by WifiManagerWrapper when the system WifiManager refuses a call (for example a
 * SecurityException without the needed permission).
 */
public final class WifiManagerException extends Exception {
    public WifiManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
