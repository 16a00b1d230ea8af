package com.raltatia.sdk.common.measurements.videotest.customexoplayer;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

import kotlin.jvm.functions.Function0;

/**
 * ExoPlayer before 2.14 has no Player.Listener video events: the video renderer's listener reports
 * the first rendered frame, which calls the callback.
 */
public final class PlayerVideoEventListenerBelow214 implements VideoRendererEventListener {
    public final Function0 listener;

    public PlayerVideoEventListenerBelow214(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        listener.invoke();
    }
}
