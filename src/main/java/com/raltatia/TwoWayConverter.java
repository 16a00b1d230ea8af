package com.raltatia;

/**
 * Converts a value to its stored form and back (Converter converts one way only). The method names
 * are JsonConverter's: toJson writes the stored form, fromJson reads it back.
 */
public interface TwoWayConverter<A, B> {
    B toJson(A value);

    A fromJson(B stored);
}
