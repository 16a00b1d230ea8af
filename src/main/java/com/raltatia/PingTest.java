/*
 * Holds the state of one ping run (timing, config, result arrays and a latch) and receives results
 * through two inner PingListener handlers. PingResultHandler fills serverPingTimes by server
 * index, and ReversedPingResultHandler fills the flat pingTimesMatrix by server and ping index.
 * Both count down the latch after storing a batch, so a thread waiting on it sees the filled
 * arrays. The constructor registers a timed task that reads its elapsed time from elapsedMicros,
 * which reports -1 until startTimeNanos holds a positive value.
 */
package com.raltatia;

import android.os.Looper;

import java.nio.channels.DatagramChannel;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PingTest {
    public final ThreadFactory threadFactory;
    public final Executor executor;
    public final CancelHandler taskRunner;
    public CountDownLatch latch;
    public DatagramChannel channel;
    public PingConfig config;
    public TimeSource timeSource;
    public ResultSink resultSink;
    public long[] pingTimesMatrix;
    public long[] serverPingTimes;
    public long startTimeNanos;
    public AtomicBoolean isRunning = new AtomicBoolean(false);
    public boolean finished = false;
    public String hostAddress;
    public PingSession session;
    public PendingTask pendingTask = null;
    public final EventLog eventLog;
    public Listener listener;

    public PingTest(CancelHandler taskRunner, Executor executor, PingConfig config, TimeSource timeSource, ResultSink resultSink, ThreadFactory threadFactory) {
        config.toString();
        Thread.currentThread().getId();
        Looper.myLooper();
        Looper.getMainLooper();

        this.threadFactory = threadFactory;
        this.executor = executor;
        this.config = config;
        this.timeSource = timeSource;
        this.resultSink = resultSink;
        // A zero-count latch lets await return at once until a run replaces it.
        latch = new CountDownLatch(0);
        startTimeNanos = 0L;
        eventLog = new EventLog();
        // The anonymous task delegates to elapsedMicros, so its reading follows the live
        // startTimeNanos instead of a value captured here.
        TimedTask timedTask = new TimedTask(eventLog) {
            @Override
            public final long elapsedTime() {
                return PingTest.this.elapsedMicros();
            }
        };
        this.taskRunner = taskRunner;
        taskRunner.addTask(timedTask);
    }

    public final long elapsedMicros() {
        long diff = timeSource.nanoTime() - startTimeNanos;
        // Returns -1 before a start time is set or if the clock reads earlier than it. Otherwise
        // the value is truncated to microseconds: for example, 2,500,999 ns elapsed gives 2500.
        return (diff < 0 || startTimeNanos <= 0) ? -1 : TimeUnit.MICROSECONDS.convert(diff, TimeUnit.NANOSECONDS);
    }

    /**
     * Each value gets a trailing comma and the last comma is replaced by ']', so {5,7} gives
     * "[5,7]". An empty array leaves only "[", and "]" is appended to it.
     */
    public final String formatArray(long[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (long value : values) {
            sb.append(value);
            sb.append(',');
        }
        int length = sb.length();
        if (length == 1) {
            sb.append(']');
        } else {
            sb.setCharAt(length - 1, ']');
        }
        return sb.toString();
    }

    public final void logEvent(String message) {
        // The event timestamp is -1 if the run has not started.
        eventLog.startEvent(message, null, elapsedMicros());
    }

    public final class PingResultHandler implements PingListener {
        @Override
        public final void onFinished() {
        }

        @Override
        public final void onResults(List list) {
            StringBuilderFactory.create("onPingResult() called with: result = [").append(list.size()).append("][").append(list).append("]");

            for (PingResult pingResult : (List<PingResult>) list) {
                // serverPingTimes must already have a slot for every serverIndex; a later entry
                // for the same server overwrites an earlier one.
                serverPingTimes[pingResult.serverIndex] = pingResult.timeMicros;
            }
            // Counting down only after the loop ensures a waiting thread sees every value of this
            // batch.
            latch.countDown();
        }

        @Override
        public final void onPingResult(PingResult pingResult) {
            Objects.toString(pingResult);
            listener.onPingSingle(pingResult);
        }

        @Override
        public final void onFailure(Exception exc) {
            exc.toString();
            eventLog.logError(exc, elapsedMicros());
        }
    }

    public final class ReversedPingResultHandler implements PingListener {
        @Override
        public final void onFinished() {
        }

        @Override
        public final void onResults(List list) {
            StringBuilderFactory.create("onPingResult() called with: result = [").append(list.size()).append("][").append(list).append("]");

            // Reverses the caller's list in place, so when two results share a slot, the one
            // earlier in the original list is written last and kept.
            Collections.reverse(list);
            for (PingResult pingResult : (List<PingResult>) list) {
                int pingIndex = pingResult.pingIndex;
                // Row-major layout with pingCount slots per server: with pingCount 10, server 2
                // and ping 3, the value lands at index 23.
                pingTimesMatrix[(config.pingCount * pingResult.serverIndex) + pingIndex] = pingResult.valueNanos;
            }
            latch.countDown();
        }

        @Override
        public final void onPingResult(PingResult pingResult) {
            Objects.toString(pingResult);
            listener.onPingOrdered(pingResult);
        }

        @Override
        public final void onFailure(Exception exc) {
            exc.toString();
            eventLog.logError(exc, elapsedMicros());
        }
    }

    public interface Listener {
        void onPingStarted();

        void onPingSingle(PingResult pingResult);

        void onPingTestResult(PingTestResult result);

        void onPingOrdered(PingResult pingResult);
    }
}
