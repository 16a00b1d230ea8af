/*
 * Drives the SDK end to end through the host app's entry points. A remote-config flag and the
 * recorded consent decide whether ThirdParties.startAllTracking starts collection, and a battery
 * broadcast then runs a trigger whose job writes a row to job_results. Withdrawing consent, the
 * daily-error kill switch, the RaltatiaSdk calls and user-data deletion are each checked against
 * DatabaseMaintenance.running, the registered FilteredReceivers and the SDK's tables and
 * preferences. setUp resets shared SDK state, and tearDown clears remote values and stops Koin so
 * tests do not leak into one another.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.calldorado.optin.OptinApi;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltatia.sdk.domain.RaltatiaSdk;
import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;

import info.myapp.allemailaccess.CCPABroadcastReceiver;
import info.myapp.allemailaccess.UpgradeReceiver;
import info.myapp.allemailaccess.helper.ThirdParties;

import org.junit.After;
import org.koin.core.context.GlobalContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RaltatiaSdkTest {
    private Context context;

    @Before
    public void setUp() {
        context = SdkTestSupport.reset();
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.consoleValues.clear();
        // each test's GlobalApplication starts Koin again
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Counts only application receivers that are FilteredReceiver instances, so receivers from
     * other code do not affect the count.
     */
    private int sdkReceivers() {
        int count = 0;
        for (Object wrapper : shadowOf((Application) context).getRegisteredReceivers()) {
            if (((org.robolectric.shadows.ShadowApplication.Wrapper) wrapper).broadcastReceiver instanceof FilteredReceiver) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sets and activates the os_enable remote value and records the given consent choice before
     * the host app is asked to start tracking.
     */
    private void providerFlagAndConsent(boolean consent) {
        FirebaseRemoteConfig.consoleValues.put("os_enable", "true");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        OptinApi.Legality.setConsentRecorded(context, consent);
    }

    @Test
    public void theAppsStartWithConsentRunsTheSdkAndWithdrawingConsentStopsIt() {
        providerFlagAndConsent(true);
        ThirdParties.INSTANCE.startAllTracking(context);
        assertEquals(CollectionMode.GIVEN, AutomationTestConfig.getCollectionConsent());
        assertTrue(DatabaseMaintenance.running);
        // One scheduler trigger is expected for each entry in ConfigDefaults.defaultTriggers.
        assertEquals(ConfigDefaults.defaultTriggers.size(), Scheduler.getInstance(context).triggers.size());
        assertTrue(sdkReceivers() > 0);

        // a trigger's broadcast runs the trim job, whose row holds its result's JSON
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("scale", 100));
        long before = System.currentTimeMillis();
        send(Intent.ACTION_BATTERY_LOW);
        assertEquals(1, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "job_results"));
        JobRecord row = (JobRecord) new JobResultTable().fromCursor(lastResult());
        assertEquals("TRIM_DATABASE_TABLES", row.jobType);
        JobResult result = new JobResultSerializer().fromJson(row.data);
        assertEquals("BATTERY_STATE_TRIGGER", result.taskName);
        assertEquals("TRIM_DATABASE_TABLES", result.jobType);
        // taskId is no earlier than the time taken before the broadcast, and the result is timed
        // no earlier than its task.
        assertTrue(result.taskId >= before && result.timeOfResult >= result.taskId);
        // the trim job's type is one JobResultConverter restores no typed result for
        assertNull(new JobResultConverter(new TimestampFormat(), new JobResultSerializer()).fromJson(row));

        OptinApi.Legality.setConsentRecorded(context, false);
        ThirdParties.INSTANCE.startAllTracking(context);
        assertEquals(CollectionMode.WITHDRAWN, AutomationTestConfig.getCollectionConsent());
        assertFalse(DatabaseMaintenance.running);
        assertEquals(0, sdkReceivers());
        // With collection stopped, the second low-battery broadcast adds no row, and the count
        // stays at 1.
        send(Intent.ACTION_BATTERY_LOW);
        assertEquals(1, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "job_results"));
    }

    @Test
    public void withTheKillSwitchOnTheConsentBroadcastsLeaveCollectionStopped() {
        providerFlagAndConsent(true);
        // A daily limit of 1 makes the first reported error the one that trips the switch.
        new RawConfigStore(context).put("tut", "{\"tutMaxDailyErrors\":1}");
        ThirdParties.INSTANCE.startAllTracking(context);
        assertTrue(ErrorReporter.error("Test", "the day's one allowed error", null));
        assertFalse(DatabaseMaintenance.running);

        // Neither the package-replaced broadcast nor the CCPA broadcast restarts collection while
        // the switch is on.
        new UpgradeReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        new CCPABroadcastReceiver().onReceive(context, new Intent());
        assertFalse(DatabaseMaintenance.running);
        assertEquals(0, sdkReceivers());
    }

    private void send(String action) {
        // Idling the main looper delivers the broadcast to its receivers before the caller
        // asserts.
        context.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Cursor lastResult() {
        // Newest row first; the cursor is left on it for the caller to read.
        Cursor cursor = DatabaseConnection.getDatabase().rawQuery("SELECT * FROM job_results ORDER BY _id DESC", null);
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void initialisationResumesCollectionOnlyWhenConsentWasGiven() {
        RaltatiaSdk.r(context);
        RaltatiaSdk.t(context);
        RaltatiaSdk.e(context, "key");
        assertFalse(DatabaseMaintenance.running);

        RaltatiaSdk.r(context);
        // The context returned by reset is ignored; the existing context field serves the next
        // call to e, after which DatabaseMaintenance is running.
        SdkTestSupport.reset();
        RaltatiaSdk.e(context, "key");
        assertTrue(DatabaseMaintenance.running);
    }

    @Test
    public void theAppsDeletionEmptiesTheSdkTablesAndPreferences() {
        providerFlagAndConsent(true);
        ThirdParties.INSTANCE.startAllTracking(context);
        ContentValues row = new ContentValues();
        row.put("id", "k");
        row.put("value", "v");
        // One row is written to key_value_data so the deletion has data to remove.
        assertTrue(TNDatabaseHelper.performWrite(row, "key_value_data", "Test", null, 1, null, null) > 0);

        List<Boolean> heard = new ArrayList<>();
        ThirdParties.INSTANCE.deleteUserData(context, deleted -> {
            heard.add(deleted);
            return Unit.INSTANCE;
        });
        // Idles the main looper until the deletion callback fires or 5000 ms pass.
        for (long end = System.currentTimeMillis() + 5000; heard.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one callback with true is expected; afterwards the SDK is stopped, its
        // preferences are empty and key_value_data has no rows.
        assertEquals(Collections.singletonList(true), heard);
        assertFalse(DatabaseMaintenance.running);
        assertTrue(ConfigReader.prefs(context).getAll().isEmpty());
        assertEquals(0, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "key_value_data"));
    }
}
