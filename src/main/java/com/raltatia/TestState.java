/*
 * Only NOT_PERFORMED exists, with code 0, and getCode returns it.
 */
package com.raltatia;

/**
 * Test states by code.
 */
public enum TestState {
    NOT_PERFORMED(0);

    public final int code;

    TestState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
