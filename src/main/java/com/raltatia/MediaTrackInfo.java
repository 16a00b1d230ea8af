/*
 * Holds the parameters of one media test and derives from them type checks, a string form, a
 * numeric fingerprint and a bandwidth estimator configuration. The int type code drives
 * isAdaptive, isHls, isVideo and isStreamable, and isHls also checks the URL. toString feeds
 * computeHash, so the two change together. toEstimatorConfig writes the static fields of
 * BandwidthEstimatorConfig rather than instance state, so each call replaces whatever settings an
 * earlier call left, whether from this instance or another.
 */
package com.raltatia;

import java.util.ArrayList;
import java.util.Map;

/**
 * Settings of a single media test: type, URL, bandwidth, track lists and optional
 * bandwidth estimator overrides.
 */
public final class MediaTrackInfo {
    public final String url;
    public final int count;
    public final String format;
    public final String name;
    public final int type;
    public String mimeType;
    /**
     * List fields are raw ArrayLists stored as passed, not copied, so later changes made by the
     * caller show through here.
     */
    public final ArrayList tracks;
    public final int rank;
    public final int width;
    public final int channels;
    public final ArrayList audioTracks;
    public final ArrayList subtitleTracks;
    public String altUrl;
    public final ArrayList videoStreams;
    public final ArrayList streamIds;
    public final ArrayList urls;
    public final long bandwidth;
    /**
     * Keys are estimator setting names, and values must be Strings because toEstimatorConfig casts
     * each one before parsing it.
     */
    public Map overrides;

    /**
     * mimeType and altUrl are only set when non-empty.
     * The overrides map may hold bandwidth estimator settings as strings.
     */
    public MediaTrackInfo(int type, String url, int channels, long bandwidth, int width, String name,
                   ArrayList tracks, ArrayList subtitleTracks, ArrayList audioTracks, ArrayList urls,
                   ArrayList streamIds, String mimeType, String altUrl, int rank,
                   ArrayList videoStreams, int count, String suffixFormat, Map overrides) {
        // mimeType and altUrl are both dereferenced below, so passing null for either throws
        // NullPointerException rather than leaving the field null.
        this.mimeType = null;
        this.altUrl = null;
        this.overrides = null;
        this.type = type;
        this.url = url;
        this.count = count;
        this.channels = channels;
        this.bandwidth = bandwidth;
        this.width = width;
        this.name = name;
        this.tracks = tracks;
        this.subtitleTracks = subtitleTracks;
        this.audioTracks = audioTracks;
        this.urls = urls;
        this.streamIds = streamIds;
        this.videoStreams = videoStreams;
        this.rank = rank;
        if (mimeType.length() > 0) this.mimeType = mimeType;
        if (altUrl.length() > 0) this.altUrl = altUrl;
        this.format = suffixFormat;
        this.overrides = overrides;
    }

    /**
     * Resets the static bandwidth estimator settings to their defaults, applies the overrides
     * present in the map and returns a new config, or null when there are no overrides.
     */
    public final BandwidthEstimatorConfig toEstimatorConfig() {
        Map localOverrides = this.overrides;
        // Reset every estimator setting to its default before applying overrides
        BandwidthEstimatorConfig.bandwidthOverride = 0x0;
        // Every setting except bandwidthOverride, which goes to 0, is set to -16384; any key
        // missing from the map keeps this value.
        BandwidthEstimatorConfig.minDurationForQualityIncreaseMs = -16384;
        BandwidthEstimatorConfig.maxDurationForQualityDecreaseMs = -16384;
        BandwidthEstimatorConfig.minDurationToRetainAfterDiscardMs = -16384;
        BandwidthEstimatorConfig.bandwidthFraction = -16384;
        BandwidthEstimatorConfig.initialBitrateEstimate = -16384L;
        BandwidthEstimatorConfig.slidingWindowMaxWeight = -16384;
        BandwidthEstimatorConfig.initialBitrateEstimateWifi = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimate2G = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimate3G = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimateLte = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimate5G = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimate5GNsa = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimate5GSa = -16384L;
        BandwidthEstimatorConfig.initialBitrateEstimate5GMmWave = -16384L;
        // config stays null only when the map itself is null. An empty map still returns a new
        // config, with every setting at its reset value.
        BandwidthEstimatorConfig config = null;
        if (localOverrides != null) {
            // Each present key is cast to String and parsed as the setting's type. A non-String
            // value throws ClassCastException and a non-numeric one throws NumberFormatException;
            // settings parsed before the failure keep their new values and the rest keep their
            // reset values.
            if (localOverrides.get("minDurationForQualityIncreaseMs") != null) {
                BandwidthEstimatorConfig.minDurationForQualityIncreaseMs = Integer.parseInt((String) localOverrides.get("minDurationForQualityIncreaseMs"));
            }
            if (localOverrides.get("maxDurationForQualityDecreaseMs") != null) {
                BandwidthEstimatorConfig.maxDurationForQualityDecreaseMs = Integer.parseInt((String) localOverrides.get("maxDurationForQualityDecreaseMs"));
            }
            if (localOverrides.get("minDurationToRetainAfterDiscardMs") != null) {
                BandwidthEstimatorConfig.minDurationToRetainAfterDiscardMs = Integer.parseInt((String) localOverrides.get("minDurationToRetainAfterDiscardMs"));
            }
            if (localOverrides.get("bandwidthFraction") != null) {
                BandwidthEstimatorConfig.bandwidthFraction = Float.parseFloat((String) localOverrides.get("bandwidthFraction"));
            }
            if (localOverrides.get("initialBitrateEstimate") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate = Long.parseLong((String) localOverrides.get("initialBitrateEstimate"));
            }
            if (localOverrides.get("slidingWindowMaxWeight") != null) {
                BandwidthEstimatorConfig.slidingWindowMaxWeight = Integer.parseInt((String) localOverrides.get("slidingWindowMaxWeight"));
            }
            if (localOverrides.get("bandwidthOverride") != null) {
                BandwidthEstimatorConfig.bandwidthOverride = Integer.parseInt((String) localOverrides.get("bandwidthOverride"));
            }
            if (localOverrides.get("initialBitrateEstimateWifi") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimateWifi = Long.parseLong((String) localOverrides.get("initialBitrateEstimateWifi"));
            }
            if (localOverrides.get("initialBitrateEstimate2G") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate2G = Long.parseLong((String) localOverrides.get("initialBitrateEstimate2G"));
            }
            if (localOverrides.get("initialBitrateEstimate3G") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate3G = Long.parseLong((String) localOverrides.get("initialBitrateEstimate3G"));
            }
            if (localOverrides.get("initialBitrateEstimateLte") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimateLte = Long.parseLong((String) localOverrides.get("initialBitrateEstimateLte"));
            }
            if (localOverrides.get("initialBitrateEstimate5G") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate5G = Long.parseLong((String) localOverrides.get("initialBitrateEstimate5G"));
            }
            if (localOverrides.get("initialBitrateEstimate5GNsa") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate5GNsa = Long.parseLong((String) localOverrides.get("initialBitrateEstimate5GNsa"));
            }
            if (localOverrides.get("initialBitrateEstimate5GSa") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate5GSa = Long.parseLong((String) localOverrides.get("initialBitrateEstimate5GSa"));
            }
            if (localOverrides.get("initialBitrateEstimate5GMmWave") != null) {
                BandwidthEstimatorConfig.initialBitrateEstimate5GMmWave = Long.parseLong((String) localOverrides.get("initialBitrateEstimate5GMmWave"));
            }
            config = new BandwidthEstimatorConfig();
        }
        return config;
    }

    public final int rank() {
        return this.rank;
    }

    public final int count() {
        return this.count;
    }

    public final String format() {
        return this.format;
    }

    public final String name() {
        return this.name;
    }

    public final String url() {
        return this.url;
    }

    public final String altUrl() {
        return this.altUrl;
    }

    public final int type() {
        return this.type;
    }

    public final String mimeType() {
        return this.mimeType;
    }

    public final ArrayList tracks() {
        return this.tracks;
    }

    public final boolean isAdaptive() {
        // Adaptive type codes are 4, 5, 6, 7, 9, 11 and 12. Code 8 is excluded here but counts as
        // HLS.
        return this.type == 4 || this.type == 5 || this.type == 6 || this.type == 11 || this.type == 7 || this.type == 9 || this.type == 12;
    }

    public final boolean isHls() {
        return this.type == 8 || (this.type == 4 && this.url.matches("https://.+\\.(m3u8)$"));
    }

    public final boolean isVideo() {
        return isMediaTypeCode(this.type);
    }

    public final boolean isStreamable() {
        // Type 4 is already adaptive and type 8 is always HLS, so this is true for exactly the
        // codes 4 to 9, 11 and 12.
        return this.isAdaptive() || this.isHls();
    }

    /**
     * Computes a hash-like value from the string representation, bandwidth, channels,
     * URL length and count.
     */
    public final int computeHash() {
        // The cast keeps the low 32 bits of bandwidth, the sums wrap on int overflow, and getBytes
        // uses the platform charset. Example: a 40-byte string, bandwidth 1000, 2 channels, a
        // 20-character URL and count 3 give 40 * 13711 + 1000 + 2 + 20 + 3 = 549465.
        int bwHash = (int) bandwidth;
        int stringHash = (toString().getBytes()).length;
        int baseHash = (stringHash * 13711) + bwHash + channels;
        return baseHash + url.length() + count;
    }

    /**
     * Returns a detailed string describing the media track info.
     */
    @Override
    public String toString() {
        // Fields are joined with ", " in a fixed order. tracks, urls, mimeType, altUrl, rank,
        // count and format are left out, and a null list field throws NullPointerException. Any
        // change to this output also changes computeHash.
        String stringMTI = "";
        stringMTI += type;
        stringMTI += ", ";
        stringMTI += url;
        stringMTI += ", ";
        stringMTI += channels;
        stringMTI += ", ";
        stringMTI += bandwidth;
        stringMTI += ", ";
        stringMTI += width;
        stringMTI += ", ";
        stringMTI += name;
        stringMTI += ", ";
        stringMTI += this.audioTracks.toString();
        stringMTI += ", ";
        stringMTI += this.subtitleTracks.toString();
        stringMTI += ", ";
        stringMTI += this.videoStreams.toString();
        stringMTI += ", ";
        stringMTI += this.streamIds.toString();
        return stringMTI;
    }

    public static boolean isMediaTypeCode(int yTypeCode) {
        // Video type codes are 7, 8, 9 and 12. The method is static, so a code can be classified
        // without an instance.
        return yTypeCode == 7 || yTypeCode == 8 || yTypeCode == 9 || yTypeCode == 12;
    }
}
