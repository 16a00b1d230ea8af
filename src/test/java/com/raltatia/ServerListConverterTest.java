/*
 * Tests that server selection settings convert to JSON and back, with each missing key filled from
 * a defaults object. It also tests that a server list that is not an array makes the whole read
 * return the defaults and log one exception. The converter is built with a provider that maps each
 * server list to a JSON array of strings, and with a logger whose exceptions collect in logged for
 * counting.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerListConverterTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private final List<Exception> logged = new ArrayList<>();

    private final ServerListConverter converter = new ServerListConverter(new ServerListProvider() {
        @Override
        public List fromJsonArray(JSONArray jsonArray) {
            List servers = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each element into a string, so the lists read back as string
                // lists comparable with Arrays.asList.
                servers.add(jsonArray.optString(i));
            }
            return servers;
        }

        @Override
        public JSONArray toJsonArray(List servers) {
            return new JSONArray(servers);
        }
    }, new ErrorLogger() {
        @Override
        public void logError(String message) {
        }

        @Override
        public void logException(Exception e) {
            logged.add(e);
        }
    });

    /**
     * The defaults use the small numbers 1 to 6, so a field that fell back is easy to tell apart:
     * the removed 4G threshold reads back as 6 from here.
     */
    private final ServerSelectionSettings defaults = new ServerSelectionSettings(1, 2, 3, 4, 5, 6, "latency",
            Arrays.asList("d"), Arrays.asList("u"), Arrays.asList("l"));

    @Test
    public void roundTripsAndKeepsDefaultsForMissingKeys() throws Exception {
        JSONObject json = converter.toJson(new ServerSelectionSettings(10, 20, 30, 40, 50, 60, "fixed",
                Arrays.asList("d1", "d2"), Arrays.asList("u1"), Arrays.asList("l1")));
        // Removing two keys checks fallback one key at a time: the other thresholds and lists
        // still come from the JSON.
        json.remove("upload_servers");
        json.remove("server_selection_latency_threshold_4g");

        ServerSelectionSettings back = converter.fromJson(new JSONObject(json.toString()), defaults);

        assertEquals(10, back.latencyThreshold);
        assertEquals(6, back.latencyThreshold4g);
        assertEquals("fixed", back.serverSelectionMethod);
        assertEquals(Arrays.asList("d1", "d2"), back.downloadServers);
        assertEquals(defaults.uploadServers, back.uploadServers);
    }

    @Test
    public void aServerListThatIsNotAnArrayGivesBackTheDefaults() throws Exception {
        // latency_servers holds a string, not an array, while the threshold 99 is a valid value.
        JSONObject json = new JSONObject().put("server_selection_latency_threshold", 99).put("latency_servers", "x");

        // assertSame shows the very defaults object is returned, so the valid threshold 99 is
        // dropped along with the bad list.
        assertSame(defaults, converter.fromJson(json, defaults));
        assertEquals(1, logged.size());
    }
}
