/*
 * Checks DataQuotaJsonConverter in both directions. A quota is written to JSON, reparsed from its
 * text form and read back field by field. Reading falls back to a supplied default quota when keys
 * are absent or when there is no JSON at all.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.raltatia.sdk.domain.AppStatusMode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataQuotaJsonConverterTest {

    private final DataQuotaJsonConverter converter = new DataQuotaJsonConverter();
    /**
     * Default quota; its 30 days is the value expected when a stored object carries only
     * kilobytes.
     */
    private final DataQuota fallback = new DataQuota(100, 30, AppStatusDefaults.defaultStatus);

    @Test
    public void quotaRoundTripsAndMissingKeysTakeTheDefault() throws Exception {
        JSONObject json = converter.toJson(new DataQuota(60000, 7, AppStatusMode.DEFAULT));
        assertEquals(60000, json.getLong("kilobytes"));
        assertEquals(0, json.getInt("app_status_mode"));

        DataQuota back = converter.fromJson(new JSONObject(json.toString()), fallback);
        assertEquals(60000, back.kilobytes);
        assertEquals(7, back.days);
        assertSame(AppStatusMode.DEFAULT, back.appStatusMode);

        DataQuota partial = converter.fromJson(new JSONObject("{\"kilobytes\":5}"), fallback);
        assertEquals(5, partial.kilobytes);
        assertEquals(30, partial.days);
        // A null object yields the fallback instance itself, not a copy with equal fields.
        assertSame(fallback, converter.fromJson(null, fallback));
    }
}
