package com.raltatia;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * UDP pings to the server the channel is connected to: each packet carries its index (4 bytes)
 * before the payload, and the echo of that index gives its round trip. Replies are read on their
 * own thread until the session ends.
 */
public final class PingSession {
    public final PingConfig config;
    public final DatagramChannel channel;
    public final byte[] payload;
    public final PingListener listener;
    public final PendingTask pendingTask;
    public final TimeSource timeSource;
    public final long[] sendTimes;
    public final List<PingResult> results = new ArrayList<>();
    public Future<?> sendFuture;
    public Thread receiver;

    public PingSession(PingConfig config, DatagramChannel channel, byte[] payload, PingListener listener, PendingTask pendingTask, TimeSource timeSource) {
        this.config = config;
        this.channel = channel;
        this.payload = payload;
        this.listener = listener;
        this.pendingTask = pendingTask;
        this.timeSource = timeSource;
        this.sendTimes = new long[config.pingCount];
    }

    public final synchronized void startReceiving() {
        if (receiver != null) {
            return;
        }
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer buffer = ByteBuffer.allocate(payload.length + 4);
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        buffer.clear();
                        channel.read(buffer);
                        long now = timeSource.nanoTime();
                        int index = buffer.getInt(0);
                        if (index < 0 || index >= sendTimes.length || sendTimes[index] == 0) {
                            continue;
                        }
                        long roundTrip = now - sendTimes[index];
                        sendTimes[index] = 0;
                        PingResult result = new PingResult(0, index, TimeUnit.NANOSECONDS.toMicros(roundTrip), roundTrip);
                        synchronized (results) {
                            results.add(result);
                        }
                        listener.onPingResult(result);
                    } catch (IOException e) {
                        // Ending the session interrupts this thread, which closes the channel.
                        return;
                    }
                }
            }
        }, "TUSdk-ping");
        receiver.start();
    }

    /**
     * Stops reading replies and delivers the results; packets never answered have none.
     */
    public final void end() {
        synchronized (this) {
            if (receiver != null) {
                receiver.interrupt();
            }
        }
        try {
            channel.close();
        } catch (IOException e) {
            // Nothing more to release.
        }
        List<PingResult> delivered;
        synchronized (results) {
            delivered = new ArrayList<>(results);
        }
        listener.onResults(delivered);
        listener.onFinished();
        if (pendingTask != null) {
            pendingTask.run();
        }
    }

    /**
     * Sends the next packet, then schedules the one after it delay ms later, or after the last
     * packet the end of the session once the timeout has passed.
     */
    public final class SendTask implements Runnable {
        public final ScheduledExecutorService service;
        public final int remaining;
        public final PingSessionEndTask endTask;
        public final long delay;

        public SendTask(ScheduledExecutorService service, int remaining, PingSessionEndTask endTask, long delay) {
            this.service = service;
            this.remaining = remaining;
            this.endTask = endTask;
            this.delay = delay;
        }

        @Override
        public void run() {
            startReceiving();
            int index = config.pingCount - remaining;
            ByteBuffer packet = ByteBuffer.allocate(payload.length + 4);
            packet.putInt(index).put(payload).flip();
            try {
                sendTimes[index] = timeSource.nanoTime();
                channel.write(packet);
            } catch (IOException e) {
                listener.onFailure(e);
            }
            if (remaining > 1) {
                sendFuture = service.schedule(new SendTask(service, remaining - 1, endTask, delay), delay, TimeUnit.MILLISECONDS);
            } else {
                service.schedule(endTask, config.timeoutMillis, TimeUnit.MILLISECONDS);
                // Tasks already scheduled still run; the thread ends after the last.
                service.shutdown();
            }
        }
    }
}
