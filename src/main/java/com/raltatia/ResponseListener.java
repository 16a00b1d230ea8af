/*
 * Receives a response's URL, body bytes, headers and status code; a nested listener reports
 * progress counts and failures.
 */
package com.raltatia;

import java.util.Map;

public interface ResponseListener {
    void onResponse(String url, byte[] response, Map headers, int statusCode);

    void setProgressListener(ProgressListener listener);

    public interface ProgressListener {
        void onProgress(int progress, int max);

        void onFailure(NetworkResponse networkResponse);
    }
}
