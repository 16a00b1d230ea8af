/*
 * Three availability states: unknown, not available and available.
 */
package com.raltatia;

public enum Availability {
    UNKNOWN,
    NOT_AVAILABLE,
    AVAILABLE
}
