/*
 * Runs one upload thread of a multi-threaded upload speed test. The thread registers with the
 * tester's sample clock and waits on the start barrier so that the threads begin together. It then
 * opens its own HTTP connection, configures chunked streaming and streams data into the result.
 * Failures are logged with the elapsed test time, and the finally block unregisters the thread,
 * closes the stream and disconnects. When the tester's threshold flag is set, the response is not
 * read and a new upload test is started on a timer thread.
 */
package com.raltatia;

import com.raltatia.sdk.common.measurements.speedtest.BaseSpeedTest;
import com.raltatia.sdk.common.measurements.speedtest.SpeedMeasurementResult;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BrokenBarrierException;

public final class UploadTestRunnable implements Runnable {
    /**
     * Tester supplying the barrier, sample clock, reporter, error callback and threshold flag this
     * thread works with.
     */
    public final UploadSpeedTest tester;
    public final HttpConnectionProvider connector;
    public final SpeedMeasurementResult result;

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        TelemetryEvent.EventParam[] eventParamArr = new TelemetryEvent.EventParam[]{new TelemetryEvent.EventParam("THREAD_NAME", currentThread.getName())};
        // Both start as null so the finally block can tell what was opened before a failure.
        HttpURLConnection currentConnection = null;
        DataOutputStream currentTarget = null;
        try {
            this.tester.sampleClock.addThread(currentThread);
            this.tester.startBarrier.await();
            this.tester.notifyEvent("THREAD_STARTED", eventParamArr);
            currentConnection = this.connector.openConnection();
            // Each write is 1,048,576 bytes (1 MiB) in large-chunk mode and 1,024 bytes otherwise;
            // the same size is passed to configureChunked below.
            int chunkSize = 1024;
            if (this.tester.isLargeChunkMode()) {
                chunkSize = 1048576;
            }
            int i = this.tester.isLargeChunkMode() ? 1048576 : 1024;
            this.tester.configureChunked(currentConnection, i);
            this.tester.configurePostStreaming(currentConnection);
            this.tester.configureGetStreaming(currentConnection);
            UploadSpeedTest.markConnectionStarted(this.tester);
            currentTarget = this.tester.createOutputStream(currentConnection);
            this.tester.writeBody(this.connector, currentTarget);
            this.tester.writeUploadData(currentTarget, chunkSize, this.result);
            // Once the threshold is reached the server response is not awaited, and the thread
            // goes straight to cleanup.
            if (this.tester.thresholdReached.get()) {
                this.tester.notifyEvent("UPLOAD_THRESHOLD_REACHED", eventParamArr);
            } else {
                UploadSpeedTest.readResponse(this.tester, this.connector, currentConnection);
            }
        } catch (InterruptedException interruptedException) {
            this.tester.reporter.logError(interruptedException, this.tester.elapsedSinceStart());
        } catch (InterruptedIOException interruptedIOException) {
            this.tester.reporter.logError(interruptedIOException, this.tester.elapsedSinceStart());
        } catch (BrokenBarrierException brokenBarrierException) {
            this.tester.reporter.logError(brokenBarrierException, this.tester.elapsedSinceStart());
        } catch (IOException iOException) {
            this.tester.reporter.logError(iOException, this.tester.elapsedSinceStart());
        } catch (IllegalArgumentException illegalArgumentException) {
            this.tester.reporter.logError(illegalArgumentException, this.tester.elapsedSinceStart());
        } catch (Exception exception) {
            UploadSpeedTest.ErrorCallback errorCallback = this.tester.errorCallback;
            if (errorCallback != null) {
                errorCallback.onError(exception);
            }
            this.tester.reporter.logError(exception, this.tester.elapsedSinceStart());
        } finally {
            this.tester.sampleClock.removeThread(currentThread);
            StreamUtils.closeQuietly(currentTarget);
            if (currentConnection != null) {
                currentConnection.disconnect();
            }
        }
        // Sent after cleanup on every path that catches its exception, failures included.
        this.tester.notifyEvent("THREAD_FINISHED", eventParamArr);
        if (this.tester.thresholdReached.get()) {
            // The restart runs on a separate Timer thread with no delay, so this thread can
            // return; cancelling the timer afterwards lets that extra thread end.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        UploadTestRunnable.this.tester.startTest(BaseSpeedTest.TestType.UPLOAD);
                    } finally {
                        timer.cancel();
                    }
                }
            }, 0);
        }
    }

    public UploadTestRunnable(UploadSpeedTest uploadSpeedTest, HttpConnectionProvider httpConnectionProvider, SpeedMeasurementResult speedMeasurementResult) {
        this.tester = uploadSpeedTest;
        this.connector = httpConnectionProvider;
        this.result = speedMeasurementResult;
    }
}
