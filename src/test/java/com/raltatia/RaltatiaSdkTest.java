package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    private int sdkReceivers() {
        int count = 0;
        for (Object wrapper : shadowOf((Application) context).getRegisteredReceivers()) {
            if (((org.robolectric.shadows.ShadowApplication.Wrapper) wrapper).broadcastReceiver instanceof FilteredReceiver) {
                count++;
            }
        }
        return count;
    }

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
        assertEquals(ConfigDefaults.defaultTriggers.size(), Scheduler.getInstance(context).triggers.size());
        assertTrue(sdkReceivers() > 0);

        // a trigger's broadcast runs a job that writes its result
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2));
        powerConnected();
        assertEquals(1, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "job_results"));
        assertEquals("POWER_STATE_TRIGGER", ((JobResult) new JobResultTable().fromCursor(lastResult())).taskName);

        OptinApi.Legality.setConsentRecorded(context, false);
        ThirdParties.INSTANCE.startAllTracking(context);
        assertEquals(CollectionMode.WITHDRAWN, AutomationTestConfig.getCollectionConsent());
        assertFalse(DatabaseMaintenance.running);
        assertEquals(0, sdkReceivers());
        powerConnected();
        assertEquals(1, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "job_results"));
    }

    private void powerConnected() {
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Cursor lastResult() {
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
        assertTrue(TNDatabaseHelper.performWrite(row, "key_value_data", "Test", null, 1, null, null) > 0);

        List<Boolean> heard = new ArrayList<>();
        ThirdParties.INSTANCE.deleteUserData(context, deleted -> {
            heard.add(deleted);
            return Unit.INSTANCE;
        });
        for (long end = System.currentTimeMillis() + 5000; heard.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Collections.singletonList(true), heard);
        assertFalse(DatabaseMaintenance.running);
        assertTrue(ConfigReader.prefs(context).getAll().isEmpty());
        assertEquals(0, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "key_value_data"));
    }
}
