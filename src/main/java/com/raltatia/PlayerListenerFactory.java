/*
 * Builds a player event listener suited to the installed ExoPlayer line. The isExoPlayerBelow214
 * check on the held JobQueue picks one of two listener classes.
 */
package com.raltatia;

import com.raltatia.sdk.common.measurements.videotest.customexoplayer.PlayerVideoEventListener214;
import com.raltatia.sdk.common.measurements.videotest.customexoplayer.PlayerVideoEventListenerBelow214;

import kotlin.jvm.functions.Function0;

public final class PlayerListenerFactory {
    public final JobQueue versionInfo;

    public PlayerListenerFactory(JobQueue versionInfo) {
        super();
        this.versionInfo = versionInfo;
    }

    /**
     * The same callback goes to whichever listener is built.
     */
    public final Object createListener(final Function0 listener) {
        return this.versionInfo.isExoPlayerBelow214() ? new PlayerVideoEventListenerBelow214(listener) : new PlayerVideoEventListener214(listener);
    }
}
