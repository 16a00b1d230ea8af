package com.raltatia;

/**
 * A connection state StateObservable reports to its listeners.
 */
public interface ConnectionState {
}
