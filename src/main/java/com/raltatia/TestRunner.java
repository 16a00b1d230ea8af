package com.raltatia;

import android.os.CountDownTimer;

/**
 * Base of a test run under a global time limit: the time left, the run's status and the timer
 * counting it down.
 */
public abstract class TestRunner {
    public volatile long remainingTime;
    public volatile int testStatus;
    public CountDownTimer globalTimer;

    public abstract void addEvent(String name, String value);

    public abstract void stopTests();

    public abstract void finish(int status);
}
