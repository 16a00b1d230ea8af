package com.raltatia;

import android.text.TextUtils;

/**
 * A resolved stream: the video URL (model); valid when it is non-empty.
 */
public class Response {
    public String model;

    public Response(String model) {
        this.model = model;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(model);
    }
}
