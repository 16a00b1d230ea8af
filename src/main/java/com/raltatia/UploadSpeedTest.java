/*
 * Runs the upload side of a speed test. writeUploadData pushes random bytes over an
 * HttpURLConnection and counts them, while sampleProgress, started through barrierWaiter, counts
 * device traffic. Both loops add elapsed-time and cumulative-byte samples to the shared
 * measurementResult, locking this object for byte totals and measurementResult for the sample
 * lists. The configure methods must run before the connection opens, since HttpURLConnection
 * rejects streaming settings afterwards, and timeToFirstByte is measured from the
 * connectionStartTime that markConnectionStarted sets.
 */
package com.raltatia;

import android.os.SystemClock;

import com.raltatia.sdk.common.measurements.speedtest.BaseSpeedTest;
import com.raltatia.sdk.common.measurements.speedtest.SpeedMeasurementResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadSpeedTest extends BaseSpeedTest {
    public static final int DEFAULT_FLAG = 0;
    public HttpConnectionProvider request;
    public TimerTracker sampler;
    public long startTime;
    public AtomicBoolean stopped;
    public final ErrorCallback errorCallback;
    public CancelHandler cancelHandler;
    public MeasurementListener eventSink;
    public EventLogger reporter;
    public Runnable barrierWaiter;
    public final int postStreamingMode;
    public final int postChunkSize;
    public final int putStreamingMode;
    public final int putChunkSize;
    public ResultSink resultSink;
    public ThreadFactory threadFactory;

    /**
     * startTime is taken here, so elapsedSinceStart and every logged error time count from
     * construction, and the monitor task is created for an UPLOAD test.
     */
    public UploadSpeedTest(long testDuration, int connectionCount, ServerSelectionConfig serverConfig, MeasurementListener eventSink, EventLogger reporter, TimerTracker sampler, CancelHandler cancelHandler, int postStreamingMode, int postChunkSize, int putStreamingMode, int putChunkSize, ErrorCallback errorCallback, ResultSink resultSink, ThreadFactory threadFactory) {
        super(testDuration, connectionCount, serverConfig);
        this.startTime = SystemClock.elapsedRealtime();
        this.stopped = new AtomicBoolean(false);

        // Blocks until startBarrier releases, then samples OS traffic until the test ends; on
        // interrupt or a broken barrier it logs the error and restores the interrupt flag.
        this.barrierWaiter = new Runnable() {
            @Override
            public void run() {
                try {
                    startBarrier.await();
                    sampleProgress();
                } catch (InterruptedException e) {
                    reporter.logError(e, elapsedSinceStart());
                    Thread.currentThread().interrupt();
                } catch (BrokenBarrierException e) {
                    reporter.logError(e, elapsedSinceStart());
                    Thread.currentThread().interrupt();
                }
            }
        };
        this.eventSink = eventSink;
        this.reporter = reporter;
        this.sampler = sampler;
        this.cancelHandler = cancelHandler;
        this.errorCallback = errorCallback;
        this.monitorTask = (BaseSpeedTest.MonitorTask) super.createMonitorTask(BaseSpeedTest.TestType.UPLOAD);
        this.postStreamingMode = postStreamingMode;
        this.postChunkSize = postChunkSize;
        this.putStreamingMode = putStreamingMode;
        this.putChunkSize = putChunkSize;
        this.resultSink = resultSink;
        this.threadFactory = threadFactory;
    }

    /**
     * getAndSet lets only the first caller record connectionStartTime, so later connections leave
     * the start point of timeToFirstByte unchanged.
     */
    public static void markConnectionStarted(UploadSpeedTest thisTest) {
        if (!thisTest.connectionStarted.getAndSet(true)) {
            thisTest.connectionStartTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Drains and discards the server reply for chunked uploads only; other request types are left
     * unread.
     */
    public static void readResponse(UploadSpeedTest test, HttpConnectionProvider request, HttpURLConnection connection) {
        if ((request instanceof ChunkedUploadRequest)) {
            BufferedReader reader = null;
            try {
                BufferedInputStream stream;
                // A status other than 200 is read from the error stream, because getInputStream
                // throws for error codes.
                if (connection.getResponseCode() != 200) {
                    stream = new BufferedInputStream(connection.getErrorStream());
                } else {
                    stream = new BufferedInputStream(connection.getInputStream());
                }

                connection.getResponseMessage();
                reader = new BufferedReader(new InputStreamReader(stream));
                while (reader.readLine() != null) {
                }

                Thread.currentThread().getName();
            } catch (Exception e) {
                test.reporter.logError(e, test.elapsedSinceStart());
            } finally {
                StreamUtils.closeQuietly(reader);
            }
        }
    }

    /**
     * Stops the sampler and cancels the handler where they were supplied, logs a STOP event, and
     * returns the reporter's session id.
     */
    @Override
    public final String stopTest() {
        if (this.sampler != null) {
            this.sampler.stop();
        }

        if (this.cancelHandler != null) {
            this.cancelHandler.cancel();
        }

        this.notifyEvent("STOP", null);
        return this.reporter.getSessionId();
    }

    public final DataOutputStream createOutputStream(HttpURLConnection con) throws IOException {
        OutputStream outputStream = con.getOutputStream();

        return new DataOutputStream(outputStream);
    }

    /**
     * Writes only the multipart body prefix, encoded with the platform default charset; other
     * request types get nothing.
     */
    public final void writeBody(HttpConnectionProvider request, DataOutputStream out) throws IOException {
        if ((request instanceof MultipartUploadRequest)) {
            out.write(((MultipartUploadRequest) request).getBodyPrefix().getBytes());
        }
    }

    /**
     * Writes the same random buffer repeatedly until the thread is interrupted or the test is
     * finished, complete or aborted, updating the byte total, recording samples and possibly
     * enlarging the buffer after each write.
     */
    public final void writeUploadData(DataOutputStream out, int bufferSize, SpeedMeasurementResult res) throws IOException {
        byte[] buffer = new byte[bufferSize];
        BaseSpeedTest.random.nextBytes(buffer);
        Thread.currentThread().getName();

        while (!Thread.currentThread().isInterrupted() && !super.finished) {
            out.write(buffer);
            buffer.toString();
            Thread.currentThread().getName();
            long written = ((long) buffer.length);

            // Locked on this, like the OS byte total in sampleProgress, so increments from more
            // than one writing thread are not lost.
            synchronized (this) {
                super.appBytesTransferred += written;
            }

            long now = SystemClock.elapsedRealtime();
            boolean firstWrite = false;
            // The first write of the test, across threads, sets timeToFirstByte from
            // connectionStartTime and, with app-level monitoring, starts the monitor task after
            // monitorDelay; that write records no sample.
            if (!super.appTransferStarted.getAndSet(true) && !super.finished) {
                this.measurementResult.timeToFirstByte = now - super.connectionStartTime;
                super.appTransferStartTime = now;
                if (!super.usesOsTrafficMonitor()) {
                    if (super.progressListener != null) {
                        super.progressListener.onTransferStarted(this.measurementResult);
                    }

                    super.monitorTimer.schedule(super.monitorTask, super.monitorDelay);
                }
                firstWrite = true;
            }

            // Samples once more than 30 ms have passed since lastSampleTime, adding elapsed time
            // since the first write and the cumulative byte count to their lists; progress is
            // reported only from 1 ms elapsed and only with app-level monitoring.
            if (!firstWrite && now - super.lastSampleTime > 30 && !super.finished) {
                super.lastSampleTime = SystemClock.elapsedRealtime();
                long elapsed = now - super.appTransferStartTime;

                synchronized (this.measurementResult) {
                    this.measurementResult.appElapsedTime = elapsed;
                    this.measurementResult.appElapsedTimes.add(elapsed);
                }

                long bytes = super.appBytesTransferred;
                synchronized (this.measurementResult) {
                    this.measurementResult.appBytes = bytes;
                    this.measurementResult.appByteCounts.add(bytes);
                }

                if (this.measurementResult.appElapsedTime >= 1 && !super.usesOsTrafficMonitor()) {
                    super.reportProgress();
                }
            }

            // Estimates speed from whichever counters res uses: past 50 ms, ten or more samples
            // give an averaged rate, four to nine give total bits over total ms, otherwise speed
            // stays -1 and no tier below matches. Example: 600,000 bytes over 400 ms with 5
            // samples gives 600000*8/400 = 12000.
            if (!super.usesOsTrafficMonitor()) {
                long speed = -1;
                if (res.monitorType == SpeedMeasurementResult.MonitorType.OS_TRAFFIC) {
                    if (res.osElapsedTime > 50) {
                        if (res.osByteCounts.size() >= 10) {
                            speed = Math.round(SpeedMeasurementResult.calculateAverage(SpeedMeasurementResult.calculateSpeeds(res.osByteCounts, res.osElapsedTimes), 10) * 8.0F);
                        } else if (res.osByteCounts.size() > 3) {
                            speed = (res.osBytes * 8) / res.osElapsedTime;
                        }
                    }
                } else {
                    if (res.appElapsedTime > 50) {
                        if (res.appByteCounts.size() >= 10) {
                            speed = res.getAppSpeed();
                        } else if (res.appByteCounts.size() > 3) {
                            speed = (res.appBytes * 8) / res.appElapsedTime;
                        }
                    }
                }

                // Pick the write buffer size from the current speed estimate.
                int newBufferSize;
                // Above 10000 the buffer becomes 1 MiB; below that a tier applies only when the
                // current size is smaller, so the size only grows. Example: speed 600 with an
                // 8192-byte buffer misses the 1000 tier and meets the 500 tier, giving 262144,
                // while the same speed with a 524288-byte buffer changes nothing.
                if (speed > 10000) {
                    newBufferSize = 1048576;
                } else if ((speed > 1000) && bufferSize < 524288) {
                    newBufferSize = 524288;
                } else if ((speed > 500) && bufferSize < 262144) {
                    newBufferSize = 262144;
                } else if ((speed > 250) && bufferSize < 131072) {
                    newBufferSize = 131072;
                } else if ((speed > 125) && bufferSize < 65536) {
                    newBufferSize = 65536;
                } else if ((speed > 50) && bufferSize < 32768) {
                    newBufferSize = 32768;
                } else if ((speed > 10) && bufferSize < 16384) {
                    newBufferSize = 16384;
                } else if ((speed > 1) && bufferSize < 8192) {
                    newBufferSize = 8192;
                } else {
                    newBufferSize = bufferSize;
                }

                // Fresh random bytes are generated only when the size changes; otherwise the
                // existing buffer is reused.
                if (bufferSize != newBufferSize) {
                    buffer = new byte[newBufferSize];
                    BaseSpeedTest.random.nextBytes(buffer);
                }
                bufferSize = newBufferSize;
            }

            // On completion monitoring is cancelled and the test marked finished, then the monitor
            // task is scheduled with no delay; the loop ends even if scheduling fails.
            if (isTestComplete(BaseSpeedTest.TestType.UPLOAD)) {
                super.cancelMonitoring();
                super.onTestFinished();

                try {
                    super.monitorTimer.schedule(super.monitorTask, 0);
                } catch (IllegalStateException e) {
                    // The monitor task can no longer be scheduled.
                }

                break;
            }

            // An abort sets stopped, which normal completion leaves false, so the two outcomes can
            // be told apart.
            if (isTestAborted(BaseSpeedTest.TestType.UPLOAD)) {
                this.stopped.set(true);
                break;
            }
        }
    }

    /**
     * Chunked streaming is set only for ChunkedUploadRequest.
     */
    public final void configureChunked(HttpURLConnection con, int chunkSize) {
        if ((this.request instanceof ChunkedUploadRequest)) {
            con.setChunkedStreamingMode(chunkSize);
        }
    }

    /**
     * For UrlConnectionFactory requests, putStreamingMode 1 declares a fixed length of
     * Integer.MAX_VALUE bytes, and 0 uses chunks of putChunkSize plus a Content-Length header of
     * 52428800 (50 MiB); other values leave the connection unchanged.
     */
    public final void configureGetStreaming(HttpURLConnection con) {
        if ((this.request instanceof UrlConnectionFactory)) {
            if (this.putStreamingMode == 1) {
                con.setFixedLengthStreamingMode(2147483647);
            }

            if (this.putStreamingMode == 0) {
                con.setChunkedStreamingMode(this.putChunkSize);
                con.setRequestProperty("Content-Length", String.valueOf(52428800));
            }
        }
    }

    /**
     * Same scheme for multipart requests with the post settings; the header adds the prefix and
     * suffix string lengths to 52428800, so a 120-char prefix and 40-char suffix give 52428960.
     */
    public final void configurePostStreaming(HttpURLConnection con) {
        if ((this.request instanceof MultipartUploadRequest)) {
            if (this.postStreamingMode == 1) {
                con.setFixedLengthStreamingMode(2147483647);
            }

            if (this.postStreamingMode == 0) {
                con.setChunkedStreamingMode(this.postChunkSize);
                MultipartUploadRequest postRequest = ((MultipartUploadRequest) this.request);
                int bodyLength = (postRequest.getBodyPrefix().length() + postRequest.getBodySuffix().length());
                con.setRequestProperty("Content-Length", String.valueOf((bodyLength + 52428800L)));
            }
        }
    }

    /**
     * Measures device-wide traffic as the difference between consecutive TrafficStatsReader
     * snapshots, adding each delta to osBytesTransferred.
     */
    public final void sampleProgress() {
        if (super.trafficReader == null) {
            super.trafficReader = new TrafficStatsReader();
        }

        TrafficSnapshot previous = super.trafficReader.read();
        long lastSampleAt = 0;

        // The loop re-checks the clock on every pass and reads a snapshot only when more than 30
        // ms have passed; lastSampleAt starts at 0, so the first pass reads at once.
        while (!Thread.currentThread().isInterrupted() && !super.finished) {
            long now = SystemClock.elapsedRealtime();
            boolean started = false;
            if (now > lastSampleAt + 30) {
                if (super.trafficReader == null) {
                    super.trafficReader = new TrafficStatsReader();
                }

                TrafficSnapshot current = super.trafficReader.read();
                // Example: snapshots of 1,000,000 then 1,250,000 bytes add 250,000 to the total.
                long delta = (current.bytes - previous.bytes);

                synchronized (this) {
                    super.osBytesTransferred += delta;
                }

                // The first reading only marks osTransferStartTime, notifies the listener and
                // schedules the monitor; later readings record samples, and progress is reported
                // once osElapsedTime reaches 1 ms.
                if (!super.osTransferStarted.getAndSet(true) && !super.finished) {
                    super.osTransferStartTime = now;
                    if (super.progressListener != null) {
                        super.progressListener.onTransferStarted(this.measurementResult);
                    }

                    super.monitorTimer.schedule(super.monitorTask, super.monitorDelay);
                    started = true;
                }

                if (!started) {
                    super.lastSampleTime = SystemClock.elapsedRealtime();
                    long elapsed = now - super.osTransferStartTime;

                    synchronized (this.measurementResult) {
                        this.measurementResult.osElapsedTime = elapsed;
                        this.measurementResult.osElapsedTimes.add(elapsed);
                    }

                    long bytes = super.osBytesTransferred;
                    synchronized (this.measurementResult) {
                        this.measurementResult.osBytes = bytes;
                        this.measurementResult.osByteCounts.add(bytes);
                    }

                    if (this.measurementResult.osElapsedTime >= 1) {
                        super.reportProgress();
                    }
                }

                // Moving the baseline after every reading keeps deltas from counting the same
                // bytes twice.
                previous = current;
                lastSampleAt = now;
            }
        }
    }

    /**
     * The time since the test was built.
     */
    public final long elapsedSinceStart() {
        return SystemClock.elapsedRealtime() - this.startTime;
    }

    /**
     * Logs an event stamped with the time since construction; stopTest uses it with the id STOP
     * and no parameters.
     */
    public final void notifyEvent(String id, TelemetryEvent.EventParam[] params) {
        this.reporter.startEvent(id, params, this.elapsedSinceStart());
    }

    public interface ErrorCallback {
        void onError(Exception exception);
    }

}
