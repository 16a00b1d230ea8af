package com.raltatia;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Runs the tasks added to it after their durations; cancel drops every task not yet run.
 */
public class CancelHandler {
    public final Timer timer = new Timer("TUSdk-timeout", true);
    public final List<TimedTask> tasks = new ArrayList<>();

    public final synchronized void addTask(TimedTask task) {
        tasks.add(task);
        long duration = task.getTestDuration();
        if (duration > 0) {
            timer.schedule(task, duration);
        }
    }

    public final synchronized void cancel() {
        for (TimedTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
