package com.raltatia;

import com.raltatia.sdk.framework.DatabaseConnection;

/**
 * Reopens the database after an upgrade. True means it could not be reopened and needs recovery.
 */
public final class SessionIdProvider {
    public static boolean reinitialize() {
        try {
            return DatabaseConnection.getDatabase() == null;
        } catch (Exception e) {
            return true;
        }
    }
}
