package com.raltatia;

/**
 * Callbacks of a lookup of the connection's public address and ISP.
 */
public final class ConnectionCallbacks {
    private ConnectionCallbacks() {
    }

    public interface ConnectionCallback {
        void updateInfo(String ip, String isp, String info);

        void onDone();
    }
}
