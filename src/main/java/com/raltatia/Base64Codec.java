/*
 * Encodes bytes to Base64 text and back through android.util.Base64 with flag 2, NO_WRAP, so the
 * output holds no line breaks.
 */
package com.raltatia;

import android.util.Base64;

public final class Base64Codec implements ConfigSource {

    @Override
    public final String encode(byte[] data) {
        return Base64.encodeToString(data, 2);
    }

    @Override
    public final byte[] decode(String data) {
        return Base64.decode(data, 2);
    }
}
