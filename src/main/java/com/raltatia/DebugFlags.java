package com.raltatia;

/**
 * Whether configuration refreshes are scheduled; off unless a host turns it on.
 */
public final class DebugFlags {
    public static boolean enabled;
}
