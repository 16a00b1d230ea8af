/*
 * Robolectric tests checking that configuration passed to ConfigurationContainer.parseAndApply is
 * stored and read back by a new ConfigurationContainer. A config map carries the defaults as a
 * JSON string under default and, when given, the list of dynamic tests under dynamic. The first
 * test checks field by field how the applied values and the foreground override come back. The
 * second applies two dynamic tests, then only one, and checks that just the dropped test's quota
 * preference is removed. SdkTestSupport.reset runs before each test and supplies the context.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigurationContainerTest {
    private Context context;

    @Before
    public void setUp() {
        context = SdkTestSupport.reset();
    }

    /**
     * Builds the string map parseAndApply takes; a null dynamic leaves that key out.
     */
    private static Map<String, String> config(JSONObject defaults, JSONArray dynamic) {
        Map<String, String> map = new HashMap<>();
        map.put("default", defaults.toString());
        if (dynamic != null) {
            map.put("dynamic", dynamic.toString());
        }
        return map;
    }

    @Test
    public void appliedServerConfigurationIsReadBackByANewContainer() throws Exception {
        // Every value is given as a string; the assertions below read them back as numbers and
        // booleans.
        JSONObject defaults = new JSONObject()
                .put("connectivityQoSTestDelta", "15")
                .put("foregroundOverrides", new JSONObject().put("connectivityQoSTestDelta", "5"))
                .put("minPassiveTestDelta", "600")
                .put("locationUpdateDistance", "50")
                .put("minimumLocationAge", "120")
                .put("useLocationAvailabilityFlag", "true")
                .put("exportFrequency", "0")
                .put("enableHistoricals", "true")
                .put("enableCollectingSecondaryCellInfo", "false")
                .put("qos", new JSONObject().put("throughputTestDownloadTimeout", "7000")
                        .put("downloadThroughputTestUrl", "http://localhost/dl"));

        assertTrue(ConfigurationContainer.parseAndApply(config(defaults, null)));
        // A new container is checked rather than the parse result, so the values must have been
        // stored.
        ConfigurationContainer container = new ConfigurationContainer();

        assertEquals(15, container.connectivityQoSTestDelta);
        // The foreground override 5 replaces 15 only in the foreground field.
        assertEquals(5, container.foregroundConnectivityQoSTestDelta);
        // no foreground override: the foreground value follows the applied one
        assertEquals(600L, container.minPassiveTestDelta);
        assertEquals(600L, container.foregroundMinPassiveTestDelta);
        assertEquals(50, container.locationUpdateDistance);
        assertEquals(120, container.minimumLocationAge);
        assertTrue(container.usingLocationAvailabilityFlag);
        // exportFrequency 0 reads back as periodic export being off.
        assertFalse(container.periodicExportEnabled);
        assertTrue(container.historicalsEnabled);
        assertFalse(container.collectingSecondaryCellInfo);
        // samplingPeriod is not set in the defaults, yet it reads 30.
        assertEquals(30, container.samplingPeriod);
        assertEquals(7000, container.testConfiguration.throughputTestDownloadTimeout);
        assertEquals("http://localhost/dl", container.testConfiguration.downloadThroughputTestUrl);
    }

    @Test
    public void droppingADynamicTestRemovesOnlyItsQuotaPreferences() throws Exception {
        JSONObject kept = new JSONObject().put("config", new JSONObject().put("throughputTestSize", 2));
        JSONObject dropped = new JSONObject().put("config", new JSONObject().put("throughputTestSize", 3));
        JSONObject defaults = new JSONObject();
        assertTrue(ConfigurationContainer.parseAndApply(config(defaults, new JSONArray().put(kept).put(dropped))));
        // After the first apply, both dynamic tests are kept.
        assertEquals(2, AutomationTestConfig.getDynamicTests(new ConfigurationContainer().testConfiguration).size());

        // Quota keys are built from a prefix plus the hash of the test's JSON text, the form the
        // assertions below expect.
        String keptName = String.valueOf(kept.toString().hashCode());
        String droppedName = String.valueOf(dropped.toString().hashCode());
        PrefsStore.putLong(context, "TestSizeCurrentQuota:" + keptName, 10L);
        PrefsStore.putLong(context, "TestSizeCurrentQuota:" + droppedName, 20L);

        // Applying again with only kept drops the other dynamic test.
        assertTrue(ConfigurationContainer.parseAndApply(config(defaults, new JSONArray().put(kept))));

        // The quota preferences are read from the TUQoSTestsV2 file, where PrefsStore wrote them
        // above.
        SharedPreferences quotas = context.getSharedPreferences("TUQoSTestsV2", Context.MODE_PRIVATE);
        assertTrue(quotas.contains("TestSizeCurrentQuota:" + keptName));
        assertFalse(quotas.contains("TestSizeCurrentQuota:" + droppedName));
        assertEquals(1, AutomationTestConfig.getDynamicTests(new ConfigurationContainer().testConfiguration).size());
    }
}
