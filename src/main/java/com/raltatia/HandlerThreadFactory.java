/*
 * Creates named HandlerThreads whose uncaught exceptions go to the supplied CrashHandler.
 */
package com.raltatia;

import android.os.HandlerThread;

public final class HandlerThreadFactory {
    public final PreferenceStore2 storage;
    public final CrashHandler exceptionHandler;

    public HandlerThreadFactory(PreferenceStore2 preferenceStore2, CrashHandler exceptionHandler) {
        this.storage = preferenceStore2;
        this.exceptionHandler = exceptionHandler;
    }

    public final HandlerThread newThread(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.setUncaughtExceptionHandler(this.exceptionHandler);
        // The thread is returned unstarted; the caller must start it before asking for its Looper.
        return handlerThread;
    }
}
