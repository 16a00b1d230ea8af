package com.raltatia;

/**
 * Reads the SDK's placeholder values; callers only fetch the shared instance.
 */
public final class DataParser {
}
