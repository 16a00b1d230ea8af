package com.raltatia;

/**
 * A listener ConnectionListenerRegistry adds and removes by instance.
 */
public interface ConnectionListener {
}
