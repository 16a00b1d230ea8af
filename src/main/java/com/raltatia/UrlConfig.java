package com.raltatia;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A test server address: host (with port, if any) and path of the configured URL.
 */
public final class UrlConfig {
    public final String url;
    public final String host;
    public final String path;

    public UrlConfig(String url) throws MalformedURLException {
        URL parsed = new URL(url);
        this.url = url;
        this.host = parsed.getAuthority();
        this.path = parsed.getPath();
    }

    public final String toUrl() {
        return url;
    }
}
