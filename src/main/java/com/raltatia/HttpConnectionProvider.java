/*
 * Supplies a host, a path and an opened HTTP connection.
 */
package com.raltatia;

import java.net.HttpURLConnection;

public interface HttpConnectionProvider {
    String getHost();
    String getPath();
    HttpURLConnection openConnection();
}
