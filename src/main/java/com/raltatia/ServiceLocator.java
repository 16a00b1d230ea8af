package com.raltatia;

/**
 * The service locator ServiceHolder holds.
 */
public interface ServiceLocator {
}
