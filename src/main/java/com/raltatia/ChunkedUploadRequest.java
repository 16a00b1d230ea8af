/*
 * Takes the base factory's connection and turns it into an output-enabled PUT connection.
 */
package com.raltatia;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * An upload sent as a chunked PUT.
 */
public final class ChunkedUploadRequest extends UrlConnectionFactory {

    public ChunkedUploadRequest(UrlConfig config) {
        super(config);
    }

    @Override
    public HttpURLConnection openConnection() {
        HttpURLConnection connection = super.openConnection();
        // A null connection from the base factory is returned unchanged.
        if (connection != null) {
            connection.setDoOutput(true);
            try {
                // A ProtocolException here is swallowed, which leaves the connection's request
                // method as it was.
                connection.setRequestMethod("PUT");
            } catch (ProtocolException ignored) {
            }
        }
        return connection;
    }
}
