/*
 * Immutable holder for one ErrorLogger reference, set once at construction.
 */
package com.raltatia;

public final class ConfigHolder {
    public final ErrorLogger config;

    public ConfigHolder(ErrorLogger configReader) {
        this.config = configReader;
    }
}
