/*
 * Performs single HTTPS GET or POST requests and returns the response body as text, or null on
 * failure. openConnection2 registers the calling thread with the ResultSink, and get and post
 * unregister it once done. The open connection sits in a field so that cancel, called from another
 * thread, can disconnect it. The connection and cancelled fields describe whichever request was
 * opened last on this instance.
 */
package com.raltatia;

import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

public final class UrlFetcher {
    public final AtomicBoolean cancelled;
    public HttpsURLConnection connection;
    public ResultSink tracker;

    public UrlFetcher(ResultSink resultSink) {
        this.connection = null;
        this.cancelled = new AtomicBoolean(false);
        this.tracker = resultSink;
    }

    /**
     * Does nothing when no request is open. Otherwise it marks the request cancelled, which also
     * ends readResponse's loop, then disconnects and drops the connection.
     */
    public final void cancel() {
        if (this.connection != null) {
            this.cancelled.set(true);
            this.connection.disconnect();
            this.connection = null;
        }
    }

    /**
     * map must not be null. Returns null for a URL that URLUtil rejects, before any thread is
     * registered. It also returns null for any IOException or RuntimeException, such as an error
     * status making getInputStream throw or a non-HTTPS URL failing the cast. Other throwables are
     * rethrown after the same cleanup.
     */
    public final String get(String uri, Map<String, String> map) {
        map.toString();
        if (!URLUtil.isValidUrl(uri)) {
            return null;
        }
        String str = null;
        try {
            openConnection2(uri, map, "GET");
            connection.connect();
            str = readResponse();
        } catch (IOException | RuntimeException ignored) {
        } catch (Throwable th) {
            tracker.unregister(Thread.currentThread());
            HttpsURLConnection httpsURLConnection = this.connection;
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        // Cleanup runs on both success and caught failure: the thread is unregistered, and the
        // connection is disconnected unless cancel has already cleared it.
        tracker.unregister(Thread.currentThread());
        HttpsURLConnection httpsURLConnection2 = this.connection;
        if (httpsURLConnection2 != null) {
            httpsURLConnection2.disconnect();
        }
        return str;
    }

    /**
     * Registers the thread and clears any earlier cancellation before opening, so a cancel left
     * from a previous request does not cut this one short. Connect and read timeouts are each
     * 1,000 ms.
     */
    public final void openConnection2(String url, Map<String, String> headers, String method) throws IOException {
        tracker.register(Thread.currentThread());
        cancelled.set(false);
        connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(1000);
        connection.setReadTimeout(1000);
        connection.setRequestMethod(method);
        for (String key : headers.keySet()) {
            connection.addRequestProperty(key, headers.get(key));
        }
    }

    /**
     * Same flow as get, except the body is written through a writer using the platform default
     * charset before the response is read.
     */
    public final String post(String uri, Map<String, String> map, String body) {
        map.toString();
        if (!URLUtil.isValidUrl(uri)) {
            return null;
        }
        String str = null;
        try {
            openConnection2(uri, map, "POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(this.connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            str = readResponse();
        } catch (IOException | RuntimeException ignored) {
        } catch (Throwable th) {
            tracker.unregister(Thread.currentThread());
            HttpsURLConnection httpsURLConnection = this.connection;
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        tracker.unregister(Thread.currentThread());
        HttpsURLConnection httpsURLConnection2 = this.connection;
        if (httpsURLConnection2 != null) {
            httpsURLConnection2.disconnect();
        }
        return str;
    }

    /**
     * Copies the stream in chunks of up to 2,048 bytes until end of stream or until the cancelled
     * flag is seen. In the cancelled case only the bytes read so far are returned. Bytes are
     * decoded with the platform default charset.
     */
    public final String readResponse() throws IOException {
        byte[] buffer = new byte[2048];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = this.connection.getInputStream();
        while (true) {
            int read = inputStream.read(buffer);
            if (read > 0) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            if (read == -1 || this.cancelled.get()) {
                break;
            }
        }
        return byteArrayOutputStream.toString();
    }


}
