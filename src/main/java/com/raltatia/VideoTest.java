/*
 * Groups the video test's result types. The holder cannot be instantiated and only carries the
 * nested Metrics record of public fields.
 */
package com.raltatia;

/**
 * The video test's results.
 */
public final class VideoTest {
    /**
     * Private, so the class serves only as a namespace for Metrics.
     */
    private VideoTest() {
    }

    /**
     * One video test's metrics, as VideoMetricsMapper reads them; null means not measured.
     */
    public static final class Metrics {
        public Long initialisationTime;
        public Long timeToFirstFrame;
        public Long bufferingTime;
        public Integer bufferingCounter;
        public Long seekingTime;
        public Integer seekingCounter;
        public String events;
        public Long traffic;
        public String platformTested;
        public String interfaceUsed;
        public String resourceUsed;
        public Long resourceDuration;
        /**
         * Unlike most of these fields, networkChanged and qualityChanged are primitive booleans.
         * They read false, not null, when never set, so they cannot show "not measured".
         */
        public boolean networkChanged;
        public String requestedQuality;
        public boolean qualityChanged;
        public String host;
        public String ip;
        public Long testDuration;
        public Integer bitrate;
        public String mime;
        public Integer videoHeight;
        public Integer videoWidth;
        public String codec;
        public Integer profile;
        public Integer level;
        public Long initialBufferTime;
        /**
         * stallingRatio is the only floating-point metric, and being a boxed Double it can still
         * be null.
         */
        public Double stallingRatio;
        public Long videoPlayDuration;
        public String videoResolution;
        public String videoCode;
        public String videoCodeProfile;
        public String bufferingUpdates;
        public String timeoutReason;
        public Long requestedVideoLength;
        public String screenInfo;
        public String exoplayerVersion;
        public Boolean exoplayerDashAvailable;
        public String exoplayerDashInferredVersion;
        public Boolean exoplayerHlsAvailable;
        public String exoplayerHlsInferredVersion;
        /**
         * ignoreScreenResolution is a boxed Boolean, so it has three states: true, false or unset.
         */
        public Boolean ignoreScreenResolution;
    }
}
