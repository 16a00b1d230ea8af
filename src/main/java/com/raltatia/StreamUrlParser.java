package com.raltatia;

import java.util.HashMap;

/**
 * Reads a video page or player response into stream URLs keyed by itag (-999 DASH manifest, -998
 * HLS manifest).
 */
public interface StreamUrlParser {
    HashMap<Integer, String> parse(String source);
}
