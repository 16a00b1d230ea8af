package com.raltatia.sdk.framework;

/**
 * Checked exception of the SDK's lifecycle calls.
 */
public class TUException extends Exception {
    public TUException(String message) {
        super(message);
    }
}
