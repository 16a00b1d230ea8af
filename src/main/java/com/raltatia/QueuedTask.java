package com.raltatia;

/**
 * A task waiting in NetworkTaskQueue, with the name it was queued under.
 */
public final class QueuedTask implements Runnable {
    public final Runnable runnable;
    public final String name;

    public QueuedTask(Runnable runnable, String name) {
        this.runnable = runnable;
        this.name = name;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
