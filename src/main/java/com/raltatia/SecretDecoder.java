package com.raltatia;

/**
 * Turns an encoded API secret into its JSON text. No implementation is part of this build: the
 * encoded secret is not decoded here.
 */
public interface SecretDecoder {
    String decode(String encoded);
}
