/*
 * Lets callers add and remove listeners for connection changes.
 */
package com.raltatia;

public interface ConnectionListenerRegistry {
    void addListener(ConnectionListener listener);
    void removeListener(ConnectionListener listener);
}
