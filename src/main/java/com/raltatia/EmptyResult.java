package com.raltatia;

/**
 * No stream could be resolved.
 */
public final class EmptyResult extends Response {
    public EmptyResult() {
        super(null);
    }
}
