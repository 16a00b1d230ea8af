package com.raltatia;

/**
 * Tells whether the device's Android version supports a call (DhcpInfoSource.getDhcpInfo).
 */
public interface VersionChecker {
    boolean isSupported();
}
