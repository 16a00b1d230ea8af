/*
 * Gathers video information for a ConnectionDetails. The fetch runs only when the video URL is
 * non-empty and the validator passes, and it runs under a time limit when timeoutMs is positive.
 * Whatever the fetch outcome, values from the details are then copied into the SpeedTestResult,
 * and finish is called with the callback.
 */
package com.raltatia;

import android.text.TextUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class VideoInfoTask implements Runnable {

    public final ConnectionDetails videoInfo;
    public final SpeedTestResult result;
    public final ConnectionDetails.Callback callback;

    public VideoInfoTask(ConnectionDetails videoInfo, SpeedTestResult result,
                         ConnectionDetails.Callback callback) {
        this.videoInfo = videoInfo;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        ConnectionDetails info = this.videoInfo;
        String videoUrl = info.videoUrl;
        // With an empty URL or a failing validator, no fetch is made, but the result is still
        // filled and finish is still called.
        if (!TextUtils.isEmpty(videoUrl) && info.validator.isValid()) {
            if (info.listener != null) {
                info.listener.onStart();
            }

            info.updateState("GETTING_INFORMATION", null);
            // A positive timeoutMs runs InfoFetcher on a new single-thread executor and waits at
            // most that long. Zero or a negative value instead fetches and stores inline on this
            // thread, with no limit.
            if (info.timeoutMs > 0L) {
                ExecutorService videoInfoExecutorService =
                        Executors.newSingleThreadExecutor();
                Future infoFuture = videoInfoExecutorService.submit(
                        info.new InfoFetcher(videoUrl));

                try {
                    infoFuture.get(info.timeoutMs, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    // cancel(true) interrupts the fetcher thread, and the state is changed to the
                    // timeout state.
                    infoFuture.cancel(true);
                    info.updateState("TIMEOUT_GETTING_VIDEO_INFORMATION",
                            null);
                } catch (ExecutionException | InterruptedException e) {
                    Thread.currentThread().getName();
                } finally {
                    // shutdownNow runs on every path, so the executor's thread is stopped after
                    // each attempt.
                    videoInfoExecutorService.shutdownNow();
                }
            } else {
                info.fetchVideoInfo(info.videoUrl);
                info.storeVideoInfo(info.videoUrl);
            }
        }

        // These values are copied after the fetch has finished, timed out or failed, so they may
        // be partly filled.
        this.result.startTimestamp = this.videoInfo.startTime;
        this.result.signalStrength = this.videoInfo.signalStrength;
        this.result.rsrp = this.videoInfo.rsrp;
        this.result.networkName = this.videoInfo.networkName;
        this.result.buildVersion = this.videoInfo.buildVersion;
        this.result.cellId = this.videoInfo.cellId;
        this.result.lac = this.videoInfo.lac;
        this.videoInfo.finish(this.callback, this.result);
    }
}
