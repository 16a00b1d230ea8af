package com.raltatia;

/**
 * Text encoding of stored binary values.
 */
public interface ConfigSource {
    String encode(byte[] data);

    byte[] decode(String data);
}
