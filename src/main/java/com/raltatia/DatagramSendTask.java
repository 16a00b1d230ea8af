package com.raltatia;

import java.nio.channels.DatagramChannel;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Creates a PingSession for the channel and payload and schedules its sending task
 * on a new single-thread scheduler.
 */
public final class DatagramSendTask implements Runnable {
    public final PingTest owner;
    public final DatagramChannel channel;
    public final byte[] payload;
    public final long delay;

    public DatagramSendTask(PingTest owner,
                     DatagramChannel channel,
                     byte[] payload,
                     long delay) {
        this.owner = owner;
        this.channel = channel;
        this.payload = payload;
        this.delay = delay;
    }

    @Override
    public void run() {
        // The session shares the owner's config, pending task and time source. Results come back
        // through a new PingResultHandler bound to the owner.
        final PingSession pingSession = new PingSession(
                this.owner.config,
                this.channel,
                this.payload,
                this.owner.new PingResultHandler(),
                this.owner.pendingTask,
                this.owner.timeSource
        );
        long delay = this.delay;
        // Each run builds a fresh one-thread scheduler. It is handed to SendTask along with the
        // packet count and the end task.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
        int packetCount = pingSession.config.pingCount;
        PingSessionEndTask endTask = new PingSessionEndTask(pingSession);
        // The first SendTask runs at once, and its future is kept on the session.
        pingSession.sendFuture = service.schedule(
                pingSession.new SendTask(service, packetCount, endTask, delay),
                0L, TimeUnit.MILLISECONDS);
    }
}
