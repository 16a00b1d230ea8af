package com.raltatia;

import org.json.JSONObject;

public final class JsonHelper {
    private JsonHelper() {
    }

    /**
     * The string under key, or null when the key is absent or null.
     */
    public static String readString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
