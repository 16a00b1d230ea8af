package com.raltatia;

/**
 * Test states by code.
 */
public enum i8 {
    NOT_PERFORMED(0);

    public final int code;

    i8(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
