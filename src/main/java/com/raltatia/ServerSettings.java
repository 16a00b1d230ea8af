/*
 * Each constant carries its priority as an int, and fromPriority maps an int back to its constant
 * with a linear search over values().
 */
package com.raltatia;

/**
 * Location request types, stored by their location request priority.
 */
public enum ServerSettings {
    HIGH_ACCURACY(100),
    BALANCED_POWER_ACCURACY(102),
    LOW_POWER(104),
    NO_POWER(105);

    public final int priority;

    ServerSettings(int priority) {
        this.priority = priority;
    }

    public static ServerSettings fromPriority(int priority) {
        for (ServerSettings settings : values()) {
            if (settings.priority == priority) {
                return settings;
            }
        }
        // Any priority that matches no constant, such as 101, gives BALANCED_POWER_ACCURACY rather
        // than null.
        return BALANCED_POWER_ACCURACY;
    }
}
