/*
 * A generic one-way conversion contract from type A to B.
 */
package com.raltatia;

public interface Converter<A, B> {
    B convert(A a);
}
