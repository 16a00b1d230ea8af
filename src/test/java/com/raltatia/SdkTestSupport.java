/*
 * Gives tests one call that points DatabaseConnection at the test application context and clears
 * the cached database handle, configuration, helper, scheduler and error-reporting state.
 */
package com.raltatia;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;

/**
 * Resets the SDK's static state before each test (Robolectric keeps statics between tests).
 */
final class SdkTestSupport {
    /**
     * Returns the same context it installs, so a caller can use it without fetching it again.
     */
    static Context reset() {
        Context context = ApplicationProvider.getApplicationContext();
        DatabaseConnection.context = context;
        DatabaseConnection.writableDatabase = null;
        DatabaseConnection.energyConfiguration = null;
        TNDatabaseHelper.instance = null;
        TudscConfiguration.instance = null;
        Scheduler.instance = null;
        DatabaseMaintenance.running = false;
        // Both reporter flags and the logger are reset so a kill switch or logger set by one test
        // does not change how the next one reports errors.
        ErrorReporter.killSwitchActive = false;
        ErrorReporter.debugDisabled = false;
        ErrorReporter.logger = null;
        return context;
    }
}
