/*
 * Runs PingTest against a local UDP echo server, first with the echo answering and then with its
 * port closed. The host comes from the SDK's ServerResponseURL preference, and a DatagramSendTask
 * sends over a connected DatagramChannel. The test waits on the ping's latch, then checks the
 * single results and the recorded server ping time.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.localserver.UdpEchoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PingTestTest {
    private UdpEchoServer echo;
    /**
     * JUnit makes a new instance per test, so each test starts with its own empty list.
     */
    private final List<PingResult> singles = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        echo = new UdpEchoServer();
        // The SDK's server response host setting points at this machine.
        Context context = ApplicationProvider.getApplicationContext();
        NetworkUtils.putStringPreference(context, "ServerResponseURL", "127.0.0.1");
    }

    @After
    public void tearDown() {
        echo.close();
    }

    private PingTest run(int port) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String host = NetworkUtils.getStringPreference(context, null, "ServerResponseURL");
        DatagramChannel channel = DatagramChannel.open();
        channel.connect(new InetSocketAddress(host, port));
        PingTest ping = new PingTest(new CancelHandler(), null, new PingConfig(5, 500), new TimeSource(), null, null);
        // The task writes the server ping time into slot 0, and the test waits on the latch; both
        // must exist before the task runs.
        ping.serverPingTimes = new long[1];
        ping.latch = new CountDownLatch(1);
        ping.listener = new PingTest.Listener() {
            public void onPingStarted() {
            }

            public void onPingSingle(PingResult pingResult) {
                singles.add(pingResult);
            }

            public void onPingTestResult(PingTestResult result) {
            }

            public void onPingOrdered(PingResult pingResult) {
            }
        };
        // The task runs on the test thread; the await then allows up to 5 seconds for the latch to
        // reach zero, and a timeout fails the test.
        new DatagramSendTask(ping, channel, new byte[32], 20).run();
        assertTrue(ping.latch.await(5, TimeUnit.SECONDS));
        return ping;
    }

    @Test
    public void pingsTheLocalEchoAndReportsLatencies() throws Exception {
        PingTest ping = run(echo.getPort());
        // All five pings are expected back, each with a positive latency.
        assertEquals(5, singles.size());
        for (PingResult result : singles) {
            assertTrue(result.valueNanos > 0);
        }
        assertTrue(ping.serverPingTimes[0] >= 0 && ping.serverPingTimes[0] < 5000000);
    }

    @Test
    public void unansweredPingsEndWithNoLatency() throws Exception {
        int port = echo.getPort();
        // Closing the echo before the run leaves its port with no listener, so no ping is
        // answered.
        echo.close();
        PingTest ping = run(port);
        assertTrue(singles.isEmpty());
        // With no reply, slot 0 keeps 0 and no single is reported, yet the latch still reaches
        // zero.
        assertEquals(0, ping.serverPingTimes[0]);
    }
}
