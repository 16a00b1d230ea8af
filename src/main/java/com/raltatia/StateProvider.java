package com.raltatia;

/**
 * The state ServiceBundle2 groups.
 */
public interface StateProvider {
}
