/*
 * Flattens a video test's Metrics into a string-keyed map for reporting. Most fields are copied as
 * they are under a VT_ key, including null values, while primitive booleans become 1 or 0. The
 * ExoPlayer fields and the screen-resolution flag are optional. Each is added only when non-null,
 * and its Boolean value is also turned into 1 or 0.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class VideoMetricsMapper implements Mapper<VideoTest.Metrics, Map<String, ? extends Object>> {
    @Override
    public final Map<String, ? extends Object> toMap(VideoTest.Metrics metrics) {
        // A raw HashMap accepts values of mixed types without casts; callers receive it through
        // the wildcard return type.
        Map hashMap = new HashMap();
        hashMap.put("VT_INITIALISATION_TIME", metrics.initialisationTime);
        hashMap.put("VT_TIME_TO_FIRST_FRAME", metrics.timeToFirstFrame);
        hashMap.put("VT_BUFFERING_TIME", metrics.bufferingTime);
        hashMap.put("VT_BUFFERING_COUNTER", metrics.bufferingCounter);
        hashMap.put("VT_SEEKING_TIME", metrics.seekingTime);
        hashMap.put("VT_SEEKING_COUNTER", metrics.seekingCounter);
        hashMap.put("VT_EVENTS", metrics.events);
        hashMap.put("VT_TRAFFIC", metrics.traffic);
        hashMap.put("VT_PLATFORM_TESTED", metrics.platformTested);
        hashMap.put("VT_INTERFACE_USED", metrics.interfaceUsed);
        hashMap.put("VT_RESOURCE_USED", metrics.resourceUsed);
        hashMap.put("VT_RESOURCE_DURATION", metrics.resourceDuration);
        // Encoded as an Integer, so networkChanged true gives 1 and false gives 0.
        hashMap.put("VT_NETWORK_CHANGED", Integer.valueOf(metrics.networkChanged ? 1 : 0));
        hashMap.put("VT_REQUESTED_QUALITY", metrics.requestedQuality);
        hashMap.put("VT_QUALITY_CHANGED", Integer.valueOf(metrics.qualityChanged ? 1 : 0));
        hashMap.put("VT_HOST", metrics.host);
        hashMap.put("VT_IP", metrics.ip);
        hashMap.put("VT_TEST_DURATION", metrics.testDuration);
        hashMap.put("VT_BITRATE", metrics.bitrate);
        hashMap.put("VT_MIME", metrics.mime);
        hashMap.put("VT_VIDEO_HEIGHT", metrics.videoHeight);
        hashMap.put("VT_VIDEO_WIDTH", metrics.videoWidth);
        hashMap.put("VT_CODEC", metrics.codec);
        hashMap.put("VT_PROFILE", metrics.profile);
        hashMap.put("VT_LEVEL", metrics.level);
        hashMap.put("VT_INITIAL_BUFFER_TIME", metrics.initialBufferTime);
        hashMap.put("VT_STALLING_RATIO", metrics.stallingRatio);
        hashMap.put("VT_VIDEO_PLAY_DURATION", metrics.videoPlayDuration);
        hashMap.put("VT_VIDEO_RESOLUTION", metrics.videoResolution);
        hashMap.put("VT_VIDEO_CODE", metrics.videoCode);
        hashMap.put("VT_VIDEO_CODE_PROFILE", metrics.videoCodeProfile);
        hashMap.put("VT_BUFFERING_UPDATES", metrics.bufferingUpdates);
        hashMap.put("VT_TIMEOUT_REASON", metrics.timeoutReason);
        hashMap.put("VT_REQUESTED_VIDEO_LENGTH", metrics.requestedVideoLength);
        hashMap.put("VT_SCREEN_INFO", metrics.screenInfo);
        // An absent optional value leaves its key out of the map entirely, unlike the VT_ fields
        // above, which are always put.
        if (metrics.exoplayerVersion != null) {
            hashMap.put("EXOPLAYER_VERSION", metrics.exoplayerVersion);
        }
        // A null Boolean yields a null valueOf and no entry; TRUE yields 1 and FALSE yields 0. The
        // same variable is reused for the HLS and screen-resolution flags below.
        Object valueOf = metrics.exoplayerDashAvailable == null ? null : Integer.valueOf(metrics.exoplayerDashAvailable.booleanValue() ? 1 : 0);
        if (valueOf != null) {
            hashMap.put("EXOPLAYER_DASH_AVAILABLE", valueOf);
        }
        if (metrics.exoplayerDashInferredVersion != null) {
            hashMap.put("EXOPLAYER_DASH_INFERRED_VERSION", metrics.exoplayerDashInferredVersion);
        }
        valueOf = metrics.exoplayerHlsAvailable == null ? null : Integer.valueOf(metrics.exoplayerHlsAvailable.booleanValue() ? 1 : 0);
        if (valueOf != null) {
            hashMap.put("EXOPLAYER_HLS_AVAILABLE", valueOf);
        }
        if (metrics.exoplayerHlsInferredVersion != null) {
            hashMap.put("EXOPLAYER_HLS_INFERRED_VERSION", metrics.exoplayerHlsInferredVersion);
        }
        valueOf = metrics.ignoreScreenResolution == null ? null : Integer.valueOf(metrics.ignoreScreenResolution.booleanValue() ? 1 : 0);
        if (valueOf != null) {
            hashMap.put("VT_IGNORE_SCREEN_RESOLUTION", valueOf);
        }
        // The map holds 35 VT_ entries plus up to six optional ones.
        return hashMap;
    }
}
