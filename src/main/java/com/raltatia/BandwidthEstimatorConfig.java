package com.raltatia;

/**
 * The video player's bandwidth estimator settings, shared by every video test. -16384 means
 * unset (use the player's default); bandwidthOverride 0 means no override.
 */
public final class BandwidthEstimatorConfig {
    public static int bandwidthOverride;
    public static int minDurationForQualityIncreaseMs = -16384;
    public static int maxDurationForQualityDecreaseMs = -16384;
    public static int minDurationToRetainAfterDiscardMs = -16384;
    public static float bandwidthFraction = -16384;
    public static long initialBitrateEstimate = -16384L;
    public static int slidingWindowMaxWeight = -16384;
    public static long initialBitrateEstimateWifi = -16384L;
    public static long initialBitrateEstimate2G = -16384L;
    public static long initialBitrateEstimate3G = -16384L;
    public static long initialBitrateEstimateLte = -16384L;
    public static long initialBitrateEstimate5G = -16384L;
    public static long initialBitrateEstimate5GNsa = -16384L;
    public static long initialBitrateEstimate5GSa = -16384L;
    public static long initialBitrateEstimate5GMmWave = -16384L;
}
