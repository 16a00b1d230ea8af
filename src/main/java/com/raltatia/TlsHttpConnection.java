/*
 * Opens connections through the base factory and installs a TlsSocketFactory on each one.
 */
package com.raltatia;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

public final class TlsHttpConnection extends UrlConnectionFactory {
    @Override
    public final HttpURLConnection openConnection() {
        // The cast expects an https URL; an http URL gives a plain HttpURLConnection, and the cast
        // throws ClassCastException.
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.openConnection();
        if (httpsURLConnection != null) {
            try {
                // If the socket factory cannot be built, the connection is returned with its
                // default factory.
                httpsURLConnection.setSSLSocketFactory(new TlsSocketFactory());
            } catch (KeyManagementException | NoSuchAlgorithmException ignored) {
            }
        }
        return httpsURLConnection;
    }

    public TlsHttpConnection(UrlConfig urlConfig) {
        super(urlConfig);
    }
}
