/*
 * Contract for a source of ConnectionState that callers can query, watch through listeners, and
 * stop.
 */
package com.raltatia;

public interface StateObservable {

    public interface StateListener {

        void onStateChanged(ConnectionState connectionState);
    }

    void addListener(StateListener listener);

    ConnectionState getState();

    void removeListener(StateListener listener);

    void stop();

}
