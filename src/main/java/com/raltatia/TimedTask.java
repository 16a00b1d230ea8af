package com.raltatia;

import android.os.SystemClock;

import java.util.TimerTask;

/**
 * A test's time limit: CancelHandler runs it once getTestDuration milliseconds have passed, and it
 * logs TIMED_OUT at the test's own clock (elapsedTime; by default ms since this task was made). A
 * duration of 0 sets no limit.
 */
public abstract class TimedTask extends TimerTask {
    public final EventLogger eventLogger;
    public final long createdAt = SystemClock.elapsedRealtime();

    public TimedTask(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public long elapsedTime() {
        return SystemClock.elapsedRealtime() - createdAt;
    }

    public long getTestDuration() {
        return 0L;
    }

    @Override
    public void run() {
        eventLogger.startEvent("TIMED_OUT", null, elapsedTime());
    }
}
