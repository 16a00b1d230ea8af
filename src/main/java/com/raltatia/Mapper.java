package com.raltatia;

/**
 * Flattens a result into the key-value map its consumers read.
 */
public interface Mapper<A, B> {
    B toMap(A a);
}
