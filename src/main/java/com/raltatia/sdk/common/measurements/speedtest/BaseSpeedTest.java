/*
 * Runs a timed speed test over several connections. startTest resets the per-round flags and
 * counters, then builds a barrier sized to the workers, plus one traffic sampler in OS_TRAFFIC
 * mode, and starts them. Completion is measured from the first-byte time of whichever counter the
 * result's monitor type selects. onTestFinished marks the end and tells the listener at most once
 * per round. Worker, timer and caller threads share this state through volatile and atomic fields.
 */
package com.raltatia.sdk.common.measurements.speedtest;

import android.os.SystemClock;

import com.raltatia.TrafficStatsReader;
import com.raltatia.UploadSpeedTest;
import com.raltatia.UploadTestRunnable;
import com.raltatia.ServerSelectionConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the speed tests: connectionCount workers start together at a barrier and transfer for
 * testDuration ms from their first byte; the monitor task then ends the test and the progress
 * listener hears the result.
 */
public abstract class BaseSpeedTest implements SpeedTest {
    public static final Random random = new Random();

    public final long testDuration;
    public final int connectionCount;
    public final ServerSelectionConfig serverConfig;
    public CyclicBarrier startBarrier;
    /**
     * Volatile, so a finish set on the timer thread is seen by other threads calling
     * isTestComplete.
     */
    public volatile boolean finished;
    public long appBytesTransferred;
    public long osBytesTransferred;
    public long connectionStartTime;
    public long appTransferStartTime;
    public long osTransferStartTime;
    public long lastSampleTime;
    public long monitorDelay;
    public final AtomicBoolean connectionStarted = new AtomicBoolean(false);
    public final AtomicBoolean appTransferStarted = new AtomicBoolean(false);
    public final AtomicBoolean osTransferStarted = new AtomicBoolean(false);
    public final AtomicBoolean thresholdReached = new AtomicBoolean(false);
    /**
     * Lets onTestFinished notify the listener only once per round. startTest clears it.
     */
    public final AtomicBoolean finishReported = new AtomicBoolean(false);
    public boolean largeChunkMode;
    public Timer monitorTimer;
    public MonitorTask monitorTask;
    /**
     * Passed to every UploadTestRunnable of a round and to the listener. startTest does not
     * replace it.
     */
    public SpeedMeasurementResult measurementResult = new SpeedMeasurementResult();
    public ProgressListener progressListener;
    public TrafficStatsReader trafficReader;
    public final SampleClock sampleClock = new SampleClock();

    public BaseSpeedTest(long testDuration, int connectionCount, ServerSelectionConfig serverConfig) {
        this.testDuration = testDuration;
        this.connectionCount = connectionCount;
        this.serverConfig = serverConfig;
        this.monitorDelay = testDuration;
        // Daemon timer thread, so it does not keep the JVM from exiting.
        this.monitorTimer = new Timer("TUSdk-speedtest-monitor", true);
    }

    public abstract String stopTest();

    @Override
    public final long getDuration() {
        return testDuration;
    }

    public final MonitorTask createMonitorTask(TestType testType) {
        return new MonitorTask(testType);
    }

    public final boolean usesOsTrafficMonitor() {
        return measurementResult.monitorType == SpeedMeasurementResult.MonitorType.OS_TRAFFIC;
    }

    public final boolean isLargeChunkMode() {
        return largeChunkMode;
    }

    public final void reportProgress() {
        if (progressListener != null) {
            progressListener.onProgress(measurementResult);
        }
    }

    /**
     * Complete once finished, or once testDuration ms have passed since the first byte.
     */
    public final boolean isTestComplete(TestType testType) {
        // OS_TRAFFIC mode times from the OS counters' first transfer, other modes from the app's.
        // A start time of 0 means no byte has moved yet, so the test cannot time out before data
        // flows. Example: with testDuration 10000 and a start of 5000, the test completes once
        // elapsedRealtime reaches 15000.
        long startedAt = usesOsTrafficMonitor() ? osTransferStartTime : appTransferStartTime;
        return finished || (startedAt > 0 && SystemClock.elapsedRealtime() - startedAt >= testDuration);
    }

    public final boolean isTestAborted(TestType testType) {
        // Reads, without clearing, the calling thread's interrupt flag, so the answer depends on
        // which thread asks.
        return Thread.currentThread().isInterrupted();
    }

    public final void cancelMonitoring() {
        // A cancelled Timer cannot schedule again, so startTest creates a fresh one each round.
        monitorTimer.cancel();
    }

    /**
     * Marks the test finished and reports its result, once per round.
     */
    public final void onTestFinished() {
        finished = true;
        // getAndSet checks and sets in one atomic step, so two threads finishing together cannot
        // both report.
        if (!finishReported.getAndSet(true) && progressListener != null) {
            progressListener.onFinished(measurementResult);
        }
    }

    /**
     * Starts a round: new barrier and counters, then the workers (and, in OS_TRAFFIC mode, the
     * traffic sampler) on the test's thread factory.
     */
    public void startTest(TestType testType) {
        // Clears every per-round flag first, so a restarted test does not inherit the last round's
        // finish or report.
        finished = false;
        finishReported.set(false);
        connectionStarted.set(false);
        appTransferStarted.set(false);
        osTransferStarted.set(false);
        thresholdReached.set(false);
        appBytesTransferred = 0;
        osBytesTransferred = 0;
        monitorTimer = new Timer("TUSdk-speedtest-monitor", true);
        monitorTask = createMonitorTask(testType);
        // Only UPLOAD starts anything here. It needs this object to be an UploadSpeedTest, or the
        // cast throws ClassCastException.
        if (testType == TestType.UPLOAD) {
            UploadSpeedTest upload = (UploadSpeedTest) this;
            // Example: 4 connections in OS_TRAFFIC mode give 5 parties, so the barrier trips only
            // after the sampler has also called await. In APP_TRAFFIC mode there are 4 parties.
            startBarrier = new CyclicBarrier(connectionCount + (usesOsTrafficMonitor() ? 1 : 0));
            if (usesOsTrafficMonitor()) {
                upload.threadFactory.newThread(upload.barrierWaiter).start();
            }
            for (int i = 0; i < connectionCount; i++) {
                upload.threadFactory.newThread(new UploadTestRunnable(upload, upload.request, measurementResult)).start();
            }
        }
    }

    public enum TestType {
        UPLOAD
    }

    public interface ProgressListener {
        void onTransferStarted(SpeedMeasurementResult result);

        void onProgress(SpeedMeasurementResult result);

        void onFinished(SpeedMeasurementResult result);
    }

    /**
     * The threads working for the test, so samplers can tell them.
     */
    public static final class SampleClock {
        /**
         * Wrapped as synchronized because several threads can change it. Iterating it still needs
         * a lock on the set.
         */
        public final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());

        public final void addThread(Thread thread) {
            threads.add(thread);
        }

        public final void removeThread(Thread thread) {
            threads.remove(thread);
        }
    }

    /**
     * Ends the test when its time is up.
     */
    public final class MonitorTask extends TimerTask {
        public final TestType testType;

        public MonitorTask(TestType testType) {
            this.testType = testType;
        }

        @Override
        public void run() {
            onTestFinished();
        }
    }
}
