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

import com.raltatia.sdk.domain.RaltatiaSdk;
import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RaltatiaSdkTest {
    private Context context;

    @Before
    public void setUp() {
        context = SdkTestSupport.reset();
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

    @Test
    public void startWithConsentRegistersTriggersAndStopRemovesThem() {
        RaltatiaSdk.e(context, "key");
        assertFalse(DatabaseMaintenance.running);

        RaltatiaSdk.r(context);
        assertEquals(CollectionMode.GIVEN, AutomationTestConfig.getCollectionConsent());
        assertTrue(DatabaseMaintenance.running);
        assertEquals(ConfigDefaults.defaultTriggers.size(), Scheduler.getInstance(context).triggers.size());
        assertTrue(sdkReceivers() > 0);

        // a trigger's broadcast runs a job that writes its result
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2));
        powerConnected();
        assertEquals(1, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "job_results"));
        assertEquals("POWER_STATE_TRIGGER", ((JobResult) new JobResultTable().fromCursor(lastResult())).taskName);

        RaltatiaSdk.t(context);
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
    public void forgetEmptiesTablesAndPreferencesAndTellsTheListener() {
        RaltatiaSdk.e(context, "key");
        RaltatiaSdk.r(context);
        ContentValues row = new ContentValues();
        row.put("id", "k");
        row.put("value", "v");
        assertTrue(TNDatabaseHelper.performWrite(row, "key_value_data", "Test", null, 1, null, null) > 0);

        List<Boolean> heard = new ArrayList<>();
        RaltatiaSdk.o(context, heard::add);

        assertEquals(1, heard.size());
        assertTrue(heard.get(0));
        assertFalse(DatabaseMaintenance.running);
        assertTrue(ConfigReader.prefs(context).getAll().isEmpty());
        assertEquals(0, DatabaseUtils.getRowCount(DatabaseConnection.getDatabase(), "key_value_data"));
    }
}
