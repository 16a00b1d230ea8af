package com.raltatia;

import android.content.Context;

/**
 * Runs the job's timer task (a TimedTask) once its duration has passed, through a CancelHandler.
 */
public final class Timer2 {
    public TimedTask timerTask;
    public CancelHandler cancelHandler;

    public final synchronized void start(Context context) {
        if (timerTask != null) {
            cancelHandler = new CancelHandler();
            cancelHandler.addTask(timerTask);
        }
    }

    public final synchronized void stop() {
        if (cancelHandler != null) {
            cancelHandler.cancel();
            cancelHandler = null;
        }
    }
}
