/*
 * Wraps a single ExoPlayer MediaSource in a mutable field of a Serializable class.
 */
package com.raltatia;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.Serializable;

public final class MediaSourceHolder implements Serializable {
  public MediaSource mediaSource;

  public MediaSourceHolder(MediaSource mediaSource) {
    this.mediaSource = mediaSource;
  }
}
