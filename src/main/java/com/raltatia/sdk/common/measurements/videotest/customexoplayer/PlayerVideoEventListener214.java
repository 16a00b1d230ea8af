package com.raltatia.sdk.common.measurements.videotest.customexoplayer;

import com.google.android.exoplayer2.Player;

import kotlin.jvm.functions.Function0;

/**
 * ExoPlayer 2.14 and later: video events come through Player.Listener; the first rendered frame
 * calls the callback.
 */
public final class PlayerVideoEventListener214 implements Player.Listener {
    public final Function0 listener;

    public PlayerVideoEventListener214(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.invoke();
    }
}
