package com.raltatia;

import com.raltatia.sdk.common.measurements.videotest.customexoplayer.PlayerVideoEventListenerFactory$getPlayerVideoEventListener214$1;
import com.raltatia.sdk.common.measurements.videotest.customexoplayer.PlayerVideoEventListenerFactory$getPlayerVideoEventListenerBelow214$1;

import kotlin.jvm.functions.Function0;

public final class PlayerListenerFactory {
    public final JobQueue versionInfo;

    public PlayerListenerFactory(JobQueue versionInfo) {
        super();
        this.versionInfo = versionInfo;
    }

    /**
     * The listener class is chosen by ExoPlayer version; both wrap the same callback. The result
     * is typed Object, so callers must cast.
     */
    public final Object createListener(final Function0 listener) {
        return this.versionInfo.isExoPlayerBelow214() ? new PlayerVideoEventListenerFactory$getPlayerVideoEventListenerBelow214$1(listener) : new PlayerVideoEventListenerFactory$getPlayerVideoEventListener214$1(listener);
    }
}
