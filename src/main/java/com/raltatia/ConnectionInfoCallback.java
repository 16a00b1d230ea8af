/*
 * Copies the ip and isp passed to updateInfo into the ConnectionDetails object given at
 * construction, and onDone does nothing.
 */
package com.raltatia;

public final class ConnectionInfoCallback implements ConnectionCallbacks.ConnectionCallback {
    public final ConnectionDetails target;

    public ConnectionInfoCallback(ConnectionDetails details) {
        this.target = details;
    }

    @Override
    public final void updateInfo(String ip, String isp, String info) {
        target.ip = ip;
        target.isp = isp;
    }

    @Override
    public final void onDone() {
    }
}
