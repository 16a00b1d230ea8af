/*
 * Stand-in for the measurement servers' upload endpoint (the upload speed test), which cannot be
 * reached from here: an HTTP sink on this machine. It reads each request's body to its end (fixed
 * length or chunked), counts the bytes, and answers 200. The SDK is pointed at it through its
 * "UploadURL" setting.
 */
package com.raltatia.localserver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public final class UploadSinkServer implements Runnable {
    public final ServerSocket serverSocket;
    public final AtomicLong bytesReceived = new AtomicLong();

    public UploadSinkServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "upload-sink");
        thread.setDaemon(true);
        thread.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/upload";
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "upload-sink-worker");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            long contentLength = -1;
            boolean chunked = false;
            String line;
            while (!(line = readLine(in)).isEmpty()) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-length:")) {
                    contentLength = Long.parseLong(line.substring(15).trim());
                } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                    chunked = true;
                }
            }
            if (chunked) {
                long size;
                while ((size = Long.parseLong(readLine(in).split(";")[0].trim(), 16)) > 0) {
                    skip(in, size);
                    readLine(in);
                }
                readLine(in);
            } else if (contentLength > 0) {
                skip(in, contentLength);
            }
            OutputStream out = s.getOutputStream();
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nOK".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        } catch (IOException | RuntimeException e) {
            // The client stopped sending (the test ended); what arrived is counted.
        }
    }

    private void skip(InputStream in, long count) throws IOException {
        byte[] buffer = new byte[65536];
        while (count > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (read < 0) {
                throw new IOException("closed");
            }
            bytesReceived.addAndGet(read);
            count -= read;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        if (c < 0 && sb.length() == 0) {
            throw new IOException("closed");
        }
        return sb.toString();
    }

    public void close() throws IOException {
        serverSocket.close();
    }
}
