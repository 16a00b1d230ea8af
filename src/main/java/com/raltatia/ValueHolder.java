/*
 * Holds one ConfigSource reference, fixed at construction as a final field.
 */
package com.raltatia;

public final class ValueHolder {
    public final ConfigSource source;

    public ValueHolder(ConfigSource source) {
        this.source = source;
    }
}
