package com.raltatia;

/**
 * The ping provider ServiceBundle2 holds once assigned.
 */
public interface PingProvider {
}
