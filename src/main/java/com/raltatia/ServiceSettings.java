package com.raltatia;

/**
 * The settings ServiceBundle groups.
 */
public interface ServiceSettings {
}
