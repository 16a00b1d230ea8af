package com.raltatia;

public final class HashMath {
    /**
     * The long form of MathUtils.multiplyAdd: adds the value's hash, then multiplies.
     */
    public static int combine(long value, int result, int multiplier) {
        return (Long.hashCode(value) + result) * multiplier;
    }
}
