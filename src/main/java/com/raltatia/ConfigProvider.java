package com.raltatia;

/**
 * The configuration ServiceBundle2 groups.
 */
public interface ConfigProvider {
}
