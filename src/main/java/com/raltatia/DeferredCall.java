/*
 * Runnable that, when run, calls invoke on its target with the delay it was built with, so the
 * call can be handed to anything that runs a Runnable.
 */
package com.raltatia;

public final class DeferredCall implements Runnable {
    public final DelayedTarget target;
    public final long delay;

    public DeferredCall(DelayedTarget host, long delayMs) {
        this.target = host;
        this.delay = delayMs;
    }

    @Override
    public void run() {
        target.invoke(delay);
    }
}
