package com.raltatia;

/**
 * The service-state part of a PhoneStateSnapshot; its callers read no members of it.
 */
public final class ServiceStateDetails {
}
