package com.raltatia;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Turns a stream URL into the form the player is given.
 */
public interface Encoder {
    String encode(String url);

    static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url);
    }
}
