/*
 * Tests the data quota check and its helpers. A quota is tracked per config name in preferences,
 * with the used amount and a period start time. The period resets after 30 days, and a quota of 0
 * means no limit. Sizes are rounded up by roundUpDataSize and scaled by test id using settings on
 * the DatabaseConnection instance. Those settings are put back after each test.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.sdk.framework.DatabaseConnection;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestQuotaHelperTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Builds a config with only the name, size level and data quota set; every other value is
     * empty, zero or null.
     */
    private static TestConfig config(String name, SdkLogLevel size, long quota) {
        return new TestConfig(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), size,
                0, 0, 0L, quota, name, null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @After
    public void scalingOff() {
        // The scaling settings live on the instance getInstance returns, so they are turned off
        // with factors of 1.0 to keep later tests unscaled.
        DatabaseConnection connection = DatabaseConnection.getInstance();
        connection.scalingEnabled = false;
        connection.threshold = 0;
        connection.smallFactor = 1.0;
        connection.largeFactor = 1.0;
    }

    @Test
    public void quotaAllowsOneRunPerThirtyDays() {
        // One run costs the rounded sizes of both halves of the TEN_TWO limits, and the quota is
        // set to exactly that amount.
        long oneRun = TestQuotaHelper.roundUpDataSize(TestQuotaLimits.TEN_TWO.getSecond())
                + TestQuotaHelper.roundUpDataSize(TestQuotaLimits.TEN_TWO.getFirst());
        TestConfig config = config("cfg", SdkLogLevel.TEN_TWO, oneRun);

        // The false call leaves the quota unspent, because the next call still passes. That true
        // call records one run, so the third call fails. The stored used amount then equals
        // oneRun.
        assertTrue(TestQuotaHelper.checkTestQuota(context, config, false));
        assertTrue(TestQuotaHelper.checkTestQuota(context, config, true));
        assertFalse(TestQuotaHelper.checkTestQuota(context, config, true));
        assertEquals(oneRun, PrefsStore.getLong(context, "TestSizeCurrentQuota:cfg", -1));

        // A period started over 30 days ago is reset and the test may run again.
        PrefsStore.putLong(context, "TestSizeQuotaStartTime:cfg", System.currentTimeMillis() - 2592000000L);
        // 2592000000 ms is 30 × 86400000, a full 30-day period, so the stored start counts as
        // expired and the quota resets.
        assertTrue(TestQuotaHelper.checkTestQuota(context, config, true));

        // Quota 0 is no limit and stores nothing.
        assertTrue(TestQuotaHelper.checkTestQuota(context, config("free", SdkLogLevel.CONTINUOUS_TEST_1000_50, 0), true));
        // The -1 default coming back shows no used-amount key was written for this config.
        assertEquals(-1, PrefsStore.getLong(context, "TestSizeCurrentQuota:free", -1));
    }

    @Test
    public void sizesRoundToPacketsAndScaleByTestId() {
        // Zero stays zero, while 1000 and 3000 bytes round up to 5200 and 9240.
        assertEquals(0, TestQuotaHelper.roundUpDataSize(0));
        assertEquals(5200, TestQuotaHelper.roundUpDataSize(1000));
        assertEquals(9240, TestQuotaHelper.roundUpDataSize(3000));

        // With scaling off, the size comes back unchanged whatever the test id.
        assertEquals(1001, TestQuotaHelper.applyScaleFactor(1001, 1));
        DatabaseConnection connection = DatabaseConnection.getInstance();
        connection.scalingEnabled = true;
        connection.threshold = 5;
        connection.smallFactor = 0.5;
        connection.largeFactor = 2.0;
        // Test id 5 is at the threshold and takes the small factor: 1001 × 0.5 = 500.5 becomes
        // 500, so the result is cut down, not rounded. Id 6 is above the threshold: 1001 × 2.0 =
        // 2002.
        assertEquals(500, TestQuotaHelper.applyScaleFactor(1001, 5));
        assertEquals(2002, TestQuotaHelper.applyScaleFactor(1001, 6));
    }
}
