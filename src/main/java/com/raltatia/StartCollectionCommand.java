package com.raltatia;

import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;

/**
 * Starts collection when consent has been given and the error kill switch is off: the SDK is
 * marked running and its triggers are registered.
 */
public final class StartCollectionCommand implements Command {
    public final Scheduler scheduler;

    public StartCollectionCommand(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (!scheduler.getConsentStore().isConsentGiven()) {
            ErrorReporter.info("TNAT_SDK_Collection", "No collection consent, not starting");
            return;
        }
        // The error kill switch keeps collection stopped, as it keeps initialisation from running.
        if (!KillSwitch.allowsStart(DatabaseConnection.context)) {
            ErrorReporter.info("TNAT_SDK_Collection", "Kill switch active, not starting");
            return;
        }
        synchronized (scheduler) {
            if (DatabaseMaintenance.running) {
                return;
            }
            DatabaseMaintenance.running = true;
            scheduler.getListenerState().started = true;
            scheduler.registerTriggers(ConfigDefaults.defaultTriggers);
        }
    }
}
