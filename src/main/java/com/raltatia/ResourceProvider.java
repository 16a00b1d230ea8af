package com.raltatia;

/**
 * The resource provider ProviderHolder holds.
 */
public interface ResourceProvider {
}
