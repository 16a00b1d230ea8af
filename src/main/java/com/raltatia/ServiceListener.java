package com.raltatia;

/**
 * The listener ServiceBundle holds once assigned.
 */
public interface ServiceListener {
}
