/*
 * Builds one URL from the supplied UrlConfig and opens HttpURLConnections to it with fixed
 * timeouts. It also exposes the config's host and path.
 */
package com.raltatia;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlConnectionFactory implements HttpConnectionProvider {
    public UrlConfig config;
    public URL url;

    public UrlConnectionFactory(UrlConfig config) {
        this.config = config;
        try {
            // A malformed URL leaves url null; openConnection then catches the resulting
            // NullPointerException and returns null.
            this.url = new URL(this.config.toUrl());
        } catch (MalformedURLException ignored) {
        }
    }

    @Override
    public HttpURLConnection openConnection() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) this.url.openConnection();
            // Connect timeout is 2000 ms and read timeout 1000 ms. The identity encoding asks the
            // server not to compress the body.
            httpURLConnection.setConnectTimeout(2000);
            httpURLConnection.setReadTimeout(1000);
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        } catch (IOException | IllegalStateException | NullPointerException ignored) {
        }
        // Null means the connection could not be created, so callers must check before use.
        // openConnection only creates the connection and does not connect.
        return httpURLConnection;
    }

    @Override
    public final String getHost() {
        return this.config.host;
    }

    @Override
    public final String getPath() {
        return this.config.path;
    }
}
