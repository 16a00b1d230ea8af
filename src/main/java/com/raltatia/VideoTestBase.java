/*
 * Chooses a stream format from the quality label and manifest type in the constructor. resolveUrl
 * then uses that choice to take a video URL, plus a separate audio URL when audioQuality is set,
 * from the map manifestParser builds. An empty source URL or a missing or invalid URL yields
 * EmptyResult.
 */
package com.raltatia;

import android.text.TextUtils;

import com.raltatia.sdk.common.measurements.videotest.VideoManifest;

import java.util.HashMap;

public class VideoTestBase extends BaseVideoTest {
    public VideoFormat quality;
    public final StreamUrlParser manifestParser;
    public VideoFormat audioQuality;

    public VideoTestBase(RequestFactory requestFactory, Options options, String qualityLabel, VideoManifest manifest, StreamUrlParser manifestParser, Encoder encoder) {
        super(requestFactory, options, encoder);

        this.manifestParser = manifestParser;
        // Checks run in a fixed order: an empty label gives HD720_AUDIOVIDEO_MP4, then HLS or a
        // label containing LIVE gives LIVE, then DASH or ADAPTIVE gives ADAPTIVE, so a label
        // holding both LIVE and ADAPTIVE ends as LIVE.
        if (TextUtils.isEmpty(qualityLabel)) {
            this.quality = VideoFormat.HD720_AUDIOVIDEO_MP4;
            return;
        }

        if (this.isHls(manifest) || this.isLive(qualityLabel)) {
            this.quality = VideoFormat.LIVE;
            return;
        }

        if (this.isDash(manifest) || this.isAdaptive(qualityLabel)) {
            this.quality = VideoFormat.ADAPTIVE;
            return;
        }

        // Other labels pass through both setters: "SD" and "HD" stop after the first, while
        // "HD_1080" first becomes HD720_AUDIOVIDEO_MP4 and is then replaced by HD1080_VIDEO_MP4
        // with AUDIO_MP4 audio.
        this.setQualityFromLabel(qualityLabel);
        if (!this.isStandardLabel(qualityLabel)) {
            this.setQualityFromKey(qualityLabel);
        }
    }

    @Override
    public Response createSource(String manifestUrl) {
        // A null or empty URL returns EmptyResult without calling the parser.
        if (TextUtils.isEmpty(manifestUrl)) {
            return new EmptyResult();
        }

        return this.resolveUrl(manifestUrl);
    }

    public final void setQualityFromLabel(String label) {
        int labelIndex;
        // Each hash case is confirmed with equals, so only the exact string "SD" gives
        // SD360_AUDIOVIDEO_MP4 and every other label, including "HD", gives HD720_AUDIOVIDEO_MP4.
        switch (label.hashCode()) {
            case 2641:
                labelIndex = label.equals("SD") ? 0 : -1;
                break;
            case 2300:
                labelIndex = label.equals("HD") ? 1 : -1;
                break;
            default:
                labelIndex = -1;
                break;
        }

        if (labelIndex != 0) {
            this.quality = VideoFormat.HD720_AUDIOVIDEO_MP4;
        } else {
            this.quality = VideoFormat.SD360_AUDIOVIDEO_MP4;
        }
    }

    public final void setQualityFromKey(String key) {
        switch (key) {
            case "SD_240":
                this.quality = VideoFormat.SD240_VIDEO_MP4;
                break;
            case "SD_360":
                this.quality = VideoFormat.SD360_VIDEO_MP4;
                break;
            case "SD_480":
                this.quality = VideoFormat.SD480_VIDEO_MP4;
                break;
            case "HD_720":
                this.quality = VideoFormat.HD720_VIDEO_MP4;
                break;
            case "HD_1080":
                this.quality = VideoFormat.HD1080_VIDEO_MP4;
                break;
            case "HD_1440":
                this.quality = VideoFormat.HD1440_VIDEO_MP4;
                break;
            case "HD_2160":
                this.quality = VideoFormat.HD4K_VIDEO_WEBM;
                break;
            case "HD_4320":
                this.quality = VideoFormat.HD8K_VIDEO_WEBM;
                break;
            case "SD_144":
                this.quality = VideoFormat.SD144_VIDEO_MP4;
                break;
            default:
                this.quality = VideoFormat.HD720_VIDEO_MP4;
                break;
        }

        // Set for every key, including unknown ones that fall back to HD720_VIDEO_MP4, so
        // resolveUrl then requires a valid audio URL too.
        this.audioQuality = VideoFormat.AUDIO_MP4;
    }

    public final Response resolveUrl(String source) {
        HashMap sourceMap = this.manifestParser.parse(source);

        // When audioQuality is null, as for combined, LIVE or ADAPTIVE formats, a valid video URL
        // alone is enough; otherwise both URLs must be valid or the result is empty.
        String normalized = (String) sourceMap.get(this.quality.getKey());
        if (this.isValidUrl(normalized)) {
            boolean hasAudio = this.audioQuality != null;
            if (!hasAudio) {
                return new Response(normalized);
            }

            String audioUrl = (String) sourceMap.get(audioQuality.getKey());
            if (this.isValidUrl(audioUrl)) {
                return new NonEmptyPairValidator(normalized, audioUrl);
            }
        }

        return new EmptyResult();
    }

    public final boolean isAdaptive(String label) {
        return label.contains("ADAPTIVE");
    }

    public final boolean isLive(String label) {
        return label.contains("LIVE");
    }

    public final boolean isStandardLabel(String label) {
        return label.equals("SD") || label.equals("HD");
    }

    public final boolean isDash(VideoManifest manifest) {
        return VideoManifest.DASH == manifest;
    }

    public final boolean isHls(VideoManifest manifest) {
        return VideoManifest.HLS == manifest;
    }
}
