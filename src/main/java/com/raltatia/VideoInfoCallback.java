/*
 * Callback that only holds the ConnectionDetails it was built with and declares no methods of its
 * own.
 */
package com.raltatia;

public final class VideoInfoCallback implements ConnectionDetails.Callback {
    public final ConnectionDetails videoInfo;

    public VideoInfoCallback(ConnectionDetails videoInfo) {
        this.videoInfo = videoInfo;
    }
}
