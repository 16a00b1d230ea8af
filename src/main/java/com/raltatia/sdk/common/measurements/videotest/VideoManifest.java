package com.raltatia.sdk.common.measurements.videotest;

/**
 * The manifest type a video test asks for.
 */
public enum VideoManifest {
    DASH,
    HLS
}
