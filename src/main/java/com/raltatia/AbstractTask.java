package com.raltatia;

/**
 * Declares no members, so it serves only as a shared supertype.
 */
public abstract class AbstractTask {
    // no abstract methods
}
