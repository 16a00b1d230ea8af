/*
 * Serializable holder that carries one ExoPlayer reference in a public, mutable field.
 */
package com.raltatia;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.Serializable;

public final class ExoPlayerHolder implements Serializable {
    public ExoPlayer player;

    public ExoPlayerHolder(ExoPlayer player) {
        this.player = player;
    }
}
