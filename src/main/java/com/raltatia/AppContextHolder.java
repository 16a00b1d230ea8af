/*
 * Holds one process-wide Android Context in a static field, null until assigned.
 */
package com.raltatia;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;
}
