package com.raltatia;

/**
 * The last connection seen (transports and network name), to tell a change of connection.
 */
public final class ConnectionInfoRepository {
    public String lastConnection;

    /**
     * Stores the connection and says whether it differs from the one stored before. The first
     * connection seen counts as a change.
     */
    public final synchronized boolean update(String connection) {
        boolean changed = lastConnection == null ? connection != null : !lastConnection.equals(connection);
        lastConnection = connection;
        return changed;
    }
}
