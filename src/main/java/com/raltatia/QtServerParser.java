package com.raltatia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the config's "qtServers" array: each entry is a server location with its own three test
 * addresses, under the keys the config uses for its defaults (downloadThroughputTestUrl,
 * uploadThroughputTestUrl, qosServerResponseTestUrl).
 */
public final class QtServerParser {
    private QtServerParser() {
    }

    /**
     * Throws JSONException when an entry is not an object. A missing coordinate is -32768 (unset),
     * a missing address null.
     */
    public static ArrayList<QtServer> parse(JSONArray array) throws JSONException {
        ArrayList<QtServer> servers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            servers.add(new QtServer(entry.optDouble("latitude", -32768),
                    entry.optDouble("longitude", -32768),
                    entry.optString("downloadThroughputTestUrl", null),
                    entry.optString("uploadThroughputTestUrl", null),
                    entry.optString("qosServerResponseTestUrl", null)));
        }
        return servers;
    }

    public static final class QtServer {
        public final double latitude;
        public final double longitude;
        public final String server1;
        public final String server2;
        public final String server3;

        public QtServer(double latitude, double longitude, String server1, String server2, String server3) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.server1 = server1;
            this.server2 = server2;
            this.server3 = server3;
        }
    }
}
