package com.raltatia;

import android.content.Context;

/**
 * The per-test quota store, preferences file "TUQoSTestsV2".
 */
public final class PrefsStore {
    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("TUQoSTestsV2", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences("TUQoSTestsV2", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
