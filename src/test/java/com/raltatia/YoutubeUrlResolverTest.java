/*
 * Checks that the resolver can start from a page URL, follow the embed link that page contains,
 * pick the entry whose itag matches the track, decode that entry's JSON-escaped URL and fetch it,
 * then return the URL in the body of that answer. All three routes live on one loopback HTTP
 * server built in setUp in the order the resolver walks them. answer registers each route, and for
 * the stream route it also records the query string so the test can see what was actually
 * requested. resolve wraps an itag in a track aimed at the watch route and passes a fallback URL,
 * which is what comes back when the itag is listed nowhere.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;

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
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YoutubeUrlResolverTest {
    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String streamQuery;

    /** A video page on this machine that only links its embed page; the embed page lists itag 22. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and binding to loopback keeps the server
        // reachable only from this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Built from the port the server actually received, so every route URL below points back
        // to this server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        answer("/watch", "<html><iframe src=\"" + base + "/embed/abc\"></iframe></html>");
        answer("/embed/abc", "{\"itag\":22,\"url\":\"" + base.replace("/", "\\/") + "\\/stream?a=1\\u0026b=2\"}");
        // The body ends in a newline, but the test expects base + "/final.mp4" without it, so the
        // resolver must strip it.
        answer("/stream", base + "/final.mp4\n");
        // Started only after every context is registered.
        server.start();
    }

    private void answer(String path, String text) {
        server.createContext(path, exchange -> {
            if (path.equals("/stream")) {
                streamQuery = exchange.getRequestURI().getQuery();
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact byte count, and closing the body stream completes
            // the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges, which frees the port
        // before the next test.
        server.stop(0);
    }

    private String resolve(String itag) {
        // Only the second argument (the watch URL) and the sixth (the itag) vary between calls;
        // every other argument is a zero, an empty list, an empty string or null.
        MediaTrackInfo track = new MediaTrackInfo(1, base + "/watch", 0, 0L, 0, itag, new ArrayList(),
                new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), "", "", 0, new ArrayList(), 0, "", null);
        return new YoutubeUrlResolver(track).resolve(ApplicationProvider.getApplicationContext(),
                "http://127.0.0.1/fallback.mp4", "agent");
    }

    @Test
    public void followsTheEmbedPageAndTheMatchedUrl() {
        // The streamQuery check reads what this first call left behind, so it has to come before
        // the second resolve.
        assertEquals(base + "/final.mp4", resolve("22"));
        // The JSON-escaped URL was decoded before it was fetched.
        assertEquals("a=1&b=2", streamQuery);
        // An itag found in neither page falls back.
        assertEquals("http://127.0.0.1/fallback.mp4", resolve("18"));
    }
}
