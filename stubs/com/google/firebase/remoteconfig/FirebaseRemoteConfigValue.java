package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.List;

/** Stand-in for a Remote Config value (see {@link FirebaseRemoteConfig}). */
public final class FirebaseRemoteConfigValue {

    private static final List<String> TRUE_STRINGS = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /**
     * Non-boolean text gives false; Firebase throws there, except for static values.
     */
    public boolean asBoolean() {
        return TRUE_STRINGS.contains(value.trim().toLowerCase());
    }

    public long asLong() {
        return value.trim().isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    public int getSource() {
        return source;
    }
}
