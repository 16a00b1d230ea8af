/*
 * Adds two integers and multiplies the sum, e.g. (2 + 3) * 4 = 20.
 */
package com.raltatia;

public final class MathUtils {
    public static int multiplyAdd(int factor1, int factor2, int multiplier) {
        return (factor1 + factor2) * multiplier;
    }
}
