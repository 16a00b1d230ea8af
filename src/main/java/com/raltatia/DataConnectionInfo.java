package com.raltatia;

/**
 * The data-connection part of a PhoneStateSnapshot; its callers read no members of it.
 */
public final class DataConnectionInfo {
}
