/*
 * Serves a video information page from an HttpServer on the loopback address and runs
 * VideoInfoTask synchronously against it. On a fast answer, the body is stored on the connection
 * details, an event is logged, and the result is filled from the details. When the answer takes
 * two seconds against a 200 limit, the state becomes a timeout and no information is stored. An
 * empty stream URL leads to no fetch and no state. In every run the result object is attached to
 * the details.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoInfoTaskTest {
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    /** A video information page on this machine: /info answers at once, /slow after two seconds. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool serves each request on its own thread, so a sleeping slow request does not
        // hold up others.
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
            }
            // Both paths return the same body; only the delay differs.
            byte[] bytes = "INFO".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // shutdownNow interrupts a handler still sleeping, whose interrupt is caught so it goes on
        // to write its answer.
        executor.shutdownNow();
    }

    @Test
    public void fetchesTheInformationAndFillsTheResult() {
        EventLog log = new EventLog();
        // The third argument is 0 here. The slow case passes 200 in this place and times out
        // against the two-second delay.
        ConnectionDetails details = new ConnectionDetails(base + "/info", new Response("http://127.0.0.1/v.mp4"), 0L, log);
        details.signalStrength = -85;
        // The IP address and ISP name are set on the details first, and the task copies them into
        // the result.
        new ConnectionInfoCallback(details).updateInfo("192.0.2.7", "Local ISP", null);
        SpeedTestResult result = new SpeedTestResult();
        VideoInfoCallback callback = new VideoInfoCallback(details);

        new VideoInfoTask(details, result, callback).run();

        assertEquals("INFO", details.videoInformation);
        assertEquals("GETTING_INFORMATION", log.events.get(0).name);
        assertEquals(-85, result.signalStrength);
        assertEquals(details.startTime, result.startTimestamp);
        assertEquals("192.0.2.7", result.ipAddress);
        assertEquals("Local ISP", result.ispName);
        // The details keep a reference to this very result object.
        assertSame(result, details.result);
    }

    @Test
    public void aSlowAnswerTimesOutAndAnInvalidStreamFetchesNothing() {
        EventLog log = new EventLog();
        ConnectionDetails slow = new ConnectionDetails(base + "/slow", new Response("http://127.0.0.1/v.mp4"), 200L, log);
        SpeedTestResult result = new SpeedTestResult();
        new VideoInfoTask(slow, result, new VideoInfoCallback(slow)).run();
        assertEquals("TIMEOUT_GETTING_VIDEO_INFORMATION", slow.state);
        assertNull(slow.videoInformation);
        // The result is attached even when the fetch times out.
        assertSame(result, slow.result);

        // An empty stream URL makes the task skip the fetch, leaving both the state and the
        // information null.
        ConnectionDetails invalid = new ConnectionDetails(base + "/info", new Response(""), 0L, new EventLog());
        new VideoInfoTask(invalid, new SpeedTestResult(), new VideoInfoCallback(invalid)).run();
        assertNull(invalid.state);
        assertNull(invalid.videoInformation);
    }
}
