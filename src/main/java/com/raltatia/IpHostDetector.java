package com.raltatia;

/**
 * The detection of the address and host a test reaches; its callers hear the outcome through
 * ConnectionCallback.
 */
public final class IpHostDetector {
    private IpHostDetector() {
    }

    public interface ConnectionCallback {
        void onIpDetected(String ip, String host, String extra);

        void onIpError();
    }
}
