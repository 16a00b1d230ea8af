package com.raltatia;

import com.raltatia.sdk.framework.DatabaseMaintenance;

/**
 * Stops collection: the SDK is marked stopped and its triggers' receivers are unregistered.
 */
public final class StopCollectionCommand implements Command {
    public final Scheduler scheduler;

    public StopCollectionCommand(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        synchronized (scheduler) {
            DatabaseMaintenance.running = false;
            scheduler.getListenerState().started = false;
            scheduler.unregisterTriggers();
        }
    }
}
