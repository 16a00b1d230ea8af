/*
 * Exercises the daily error limit read from the "tut" config. ErrorReporter.error counts errors
 * per period in ConfigReader preferences. The error that reaches the configured maximum sets the
 * kill switch and stops DatabaseMaintenance, and a period older than a day resets both.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raltatia.sdk.domain.RaltatiaSdk;
import com.raltatia.sdk.framework.DatabaseMaintenance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorReporterTest {
    private Context context;

    @Before
    public void setUp() {
        context = SdkTestSupport.reset();
    }

    @Test
    public void theConfiguredNthDailyErrorStopsTheSdkAndLaterErrorsAreNotCounted() {
        // With a limit of 2, the first error returns false and leaves the SDK running; the second
        // returns true, stops it and sets the switch.
        new RawConfigStore(context).put("tut", "{\"tutMaxDailyErrors\":2}");
        RaltatiaSdk.e(context, "key");
        RaltatiaSdk.r(context);
        assertTrue(DatabaseMaintenance.running);

        assertFalse(ErrorReporter.error("Test", "first", null));
        assertTrue(DatabaseMaintenance.running);
        assertTrue(ErrorReporter.error("Test", "second", null));
        assertFalse(DatabaseMaintenance.running);
        assertTrue(ConfigReader.getBoolean(context, "tut_Kill_Switch_Activated", false));

        // Once the switch is on, further errors still return true, but the stored count stays at
        // 2.
        assertTrue(ErrorReporter.error("Test", "third", null));
        assertEquals(2, ConfigReader.getErrorCount(context));
        // the switch also keeps a later initialisation from starting the SDK
        RaltatiaSdk.e(context, "key");
        assertFalse(DatabaseMaintenance.running);
    }

    @Test
    public void aNewPeriodClearsTheSwitchAndCountsFromOne() {
        // 86,400,001 ms is one millisecond more than a day, so the stored period has expired.
        ConfigReader.putLong(context, "tut_Error_Period_StartTime", System.currentTimeMillis() - 86400001L);
        ConfigReader.putInt(context, "tut_Error_Count_In_Period", 2);
        ConfigReader.putBoolean(context, "tut_Kill_Switch_Activated", true);

        // The expired period restarts the count at 1 instead of 3 and clears the stored switch.
        assertFalse(ErrorReporter.error("Test", "first of the day", null));
        assertEquals(1, ConfigReader.getErrorCount(context));
        assertFalse(ConfigReader.getBoolean(context, "tut_Kill_Switch_Activated", true));
    }
}
