package com.raltatia;

import java.util.Map;

/**
 * TaskFactory's stream listener: a response answered with a status outside 2xx goes to the error
 * logger; any other tells the progress listener (when one is set) that the whole body has arrived.
 */
public final class ResponseListenerImpl implements ResponseListener {
    public final ResultSink resultSink;
    public final ErrorLogger errorLogger;
    public ProgressListener progressListener;

    public ResponseListenerImpl(ResultSink resultSink, ErrorLogger errorLogger) {
        this.resultSink = resultSink;
        this.errorLogger = errorLogger;
    }

    @Override
    public void onResponse(String url, byte[] response, Map headers, int statusCode) {
        if (statusCode < 200 || statusCode > 299) {
            errorLogger.logError("HTTP " + statusCode + " from " + url);
            return;
        }
        int size = response == null ? 0 : response.length;
        if (progressListener != null) {
            progressListener.onProgress(size, size);
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }
}
