package com.raltatia;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/**
 * What the video jobs need to know of the ExoPlayer on the class path.
 */
public final class JobQueue {
    public final boolean isExoPlayerBelow214() {
        return ExoPlayerLibraryInfo.VERSION_INT < 2014000;
    }
}
