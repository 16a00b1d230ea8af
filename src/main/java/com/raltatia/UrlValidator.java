/*
 * Encodes a URL with the supplied Encoder and returns the encoded form only when Encoder.isValid
 * accepts it; otherwise it returns null.
 */
package com.raltatia;

public final class UrlValidator {
    public final Encoder encoder;

    public UrlValidator(Encoder urlEncoder) {
        this.encoder = urlEncoder;
    }

    public final String validate(String url) {
        String encoded;
        boolean valid;
        encoded = this.encoder.encode(url);
        valid = Encoder.isValid(encoded);
        return valid ? encoded : null;
    }
}
