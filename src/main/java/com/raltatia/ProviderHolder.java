/*
 * Holds one final ResourceProvider reference, set once at construction.
 */
package com.raltatia;

public final class ProviderHolder {

    public final ResourceProvider provider;

    public ProviderHolder(ResourceProvider provider) {
        this.provider = provider;
    }
}
