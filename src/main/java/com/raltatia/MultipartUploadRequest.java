package com.raltatia;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * An upload sent as a multipart POST: the data goes between the body prefix and suffix.
 */
public final class MultipartUploadRequest extends UrlConnectionFactory {
    public static final String BOUNDARY = "TUSdkUploadBoundary";

    public MultipartUploadRequest(UrlConfig config) {
        super(config);
    }

    public final String getBodyPrefix() {
        return "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"upload\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n";
    }

    public final String getBodySuffix() {
        return "\r\n--" + BOUNDARY + "--\r\n";
    }

    @Override
    public HttpURLConnection openConnection() {
        HttpURLConnection connection = super.openConnection();
        if (connection != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try {
                connection.setRequestMethod("POST");
            } catch (ProtocolException ignored) {
            }
        }
        return connection;
    }
}
