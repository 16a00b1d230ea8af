package com.raltatia;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * A video test's connection: the video whose information is looked up (videoUrl, once the resolved
 * stream in validator is valid), the radio and network state the test began on, and the address
 * and ISP a lookup reports (ConnectionInfoCallback). VideoInfoTask fetches and stores the video's
 * information, copies the radio fields into the test's result and ends with finish.
 */
public class ConnectionDetails {
    public final String videoUrl;
    public final Response validator;
    public final long timeoutMs;
    public final EventLogger eventLogger;
    public final RequestFactory httpClient = new RequestFactory();
    public Listener listener;
    public final long startTime = System.currentTimeMillis();
    public final long createdAt = SystemClock.elapsedRealtime();
    // The radio and network state; unset values as in SpeedTestResult.
    public int signalStrength = -1;
    public int rsrp = -1;
    public String networkName = "";
    public String buildVersion = "";
    public int cellId = -1;
    public int lac = -1;
    public String ip;
    public String isp;
    public String state;
    public String fetchedInformation;
    public String videoInformation;
    public Callback callback;
    public SpeedTestResult result;

    public ConnectionDetails(String videoUrl, Response validator, long timeoutMs, EventLogger eventLogger) {
        this.videoUrl = videoUrl;
        this.validator = validator;
        this.timeoutMs = timeoutMs;
        this.eventLogger = eventLogger;
    }

    /**
     * Records the state and logs it as an event at the time since these details were made.
     */
    public final void updateState(String state, TelemetryEvent.EventParam[] params) {
        this.state = state;
        eventLogger.startEvent(state, params, SystemClock.elapsedRealtime() - createdAt);
    }

    /**
     * Reads the text at the URL; an answer that fails leaves nothing fetched.
     */
    public final void fetchVideoInfo(String url) {
        String text = httpClient.get(url, new HashMap<String, String>());
        fetchedInformation = text.isEmpty() ? null : text;
    }

    /**
     * Keeps what was fetched as the video's information, unless the fetch was cancelled (the
     * thread interrupted after a timeout), so a late answer is not kept.
     */
    public final void storeVideoInfo(String url) {
        if (fetchedInformation != null && !Thread.currentThread().isInterrupted()) {
            videoInformation = fetchedInformation;
        }
    }

    /**
     * Adds the address and ISP, when a lookup reported them, to the result, and keeps both.
     */
    public final void finish(Callback callback, SpeedTestResult result) {
        if (ip != null) {
            result.ipAddress = ip;
        }
        if (isp != null) {
            result.ispName = isp;
        }
        this.callback = callback;
        this.result = result;
    }

    /**
     * Fetches and stores the video's information on another thread (VideoInfoTask's timed path).
     */
    public final class InfoFetcher implements Runnable {
        public final String url;

        public InfoFetcher(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            fetchVideoInfo(url);
            storeVideoInfo(url);
        }
    }

    public interface Listener {
        void onStart();
    }

    /**
     * What finish hands the result on with (VideoInfoCallback).
     */
    public interface Callback {
    }
}
