/*
 * Runs the manifest fetch against a loopback player endpoint that records each request's query and
 * body and always returns the same streaming data. That data holds itag 22 under formats, and
 * itags 137 and 140 under adaptiveFormats. videoTest builds the object under test with a config
 * pointing at that endpoint and a given quality label, plus a URL transform that returns its
 * input. The test first checks that an empty label yields the itag 22 URL and that the request
 * carried the key and client name. It then checks that a key label yields a separate video and
 * audio URL.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YoutubeVideoTestTest {
    private HttpServer server;
    /**
     * Both fields are set on the server thread and read on the test thread; each request
     * overwrites what the previous one stored.
     */
    private volatile String query;
    private volatile String body;

    /** A player page on this machine: answers every POST with two formats and an audio track. */
    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player", exchange -> {
            query = exchange.getRequestURI().getQuery();
            // The delimiter \A matches only at the start of the input, so next() returns the whole
            // body as one token.
            body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // The answer ignores what was asked, so any difference between the two fetches comes
            // from the format selection alone.
            byte[] answer = ("{\"streamingData\":{\"formats\":[{\"itag\":22,\"url\":\"http://127.0.0.1/v22\"}],"
                    + "\"adaptiveFormats\":[{\"itag\":137,\"url\":\"http://127.0.0.1/v137\"},"
                    + "{\"itag\":140,\"url\":\"http://127.0.0.1/a140\"}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private YoutubeVideoTest videoTest(String quality) {
        // The test later finds "k1" as the key in the query string and "WEB" as clientName in the
        // body, which shows where these two config values end up.
        YoutubeConfig config = new YoutubeConfig("http://127.0.0.1:" + server.getAddress().getPort() + "/player",
                "k1", "agent", "WEB", "2.0");
        // The final lambda returns each URL unchanged, so the asserted URLs are exactly the ones
        // the answer lists.
        return new YoutubeVideoTest(new RequestFactory(), new Options(ApplicationProvider.getApplicationContext()),
                quality, null, new StreamingDataParser(), config, url -> url);
    }

    @Test
    public void resolvesTheChosenFormatFromThePlayerAnswer() {
        // With an empty quality label, the chosen URL is the one under formats (itag 22).
        Response plain = videoTest("").fetchManifest("abc", null);
        assertEquals("http://127.0.0.1/v22", plain.model);
        // These checks read the request that the first fetch made, before the second fetch
        // overwrites it.
        assertTrue(query.contains("key=k1") && query.contains("video_id=abc"));
        assertTrue(body.contains("\"clientName\":\"WEB\""));

        // A key label picks a video-only format and needs its audio track as well.
        Response pair = videoTest("HD_1080").fetchManifest("abc", null);
        assertEquals("http://127.0.0.1/v137", pair.model);
        // For the pair, model carries the video-only itag 137 URL and the token field carries the
        // itag 140 audio URL.
        assertEquals("http://127.0.0.1/a140", ((NonEmptyPairValidator) pair).token);
    }
}
