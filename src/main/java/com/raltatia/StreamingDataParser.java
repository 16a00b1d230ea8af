/*
 * Turns a JSON player response into a map from integer keys to stream URLs. parse reads the
 * "streamingData" object and adds every entry of "formats" and then "adaptiveFormats", keyed by
 * its itag. It then adds the DASH and HLS manifest URLs under the fixed keys -999 and -998. Each
 * lookup falls back to an empty value, so malformed input yields a partial or empty map rather
 * than an exception.
 */
package com.raltatia;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamingDataParser implements StreamUrlParser {
    @Override
    public HashMap<Integer, String> parse(String str) {
        HashMap<Integer, String> hashMap = new HashMap<>();
        if (str == null || TextUtils.isEmpty(str)) {
            return hashMap;
        }
        // If the text is not JSON or has no "streamingData" object, this empty object makes every
        // later lookup miss and the map stays empty.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject = new JSONObject(str).getJSONObject("streamingData");
        } catch (JSONException e) {
            // Falls back to an empty object.
        }
        putFormats(getJsonArray("formats", jSONObject), hashMap);
        // Adaptive formats go in second, so an itag present in both lists keeps the adaptive URL.
        putFormats(getJsonArray("adaptiveFormats", jSONObject), hashMap);
        putManifestUrl(hashMap, jSONObject, "dashManifestUrl", -999);
        putManifestUrl(hashMap, jSONObject, "hlsManifestUrl", -998);
        return hashMap;
    }

    public final JSONArray getJsonArray(String jsonKey, JSONObject jsonObject) {
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        try {
            jsonArray = jsonObject.getJSONArray(jsonKey);
        } catch (JSONException e) {
            // Falls back to an empty array.
        }

        return jsonArray;
    }

    public final void putManifestUrl(HashMap<Integer, String> urlMap,
                             JSONObject playerResponse,
                             String urlKey,
                             int itagId) {

        String url;

        url = null;
        try {
            url = playerResponse.getString(urlKey);
        } catch (JSONException e) {
            // Missing key leaves the url unset.
        }
        // An empty URL string is skipped, as is a missing key.
        if (url != null && !url.isEmpty()) {
            urlMap.put(itagId, url);
        }
    }

    public final void putFormats(JSONArray jsonArray, HashMap<Integer, String> urlMap) {
        int index;
        try {
            // An entry lacking "itag" or "url" throws and ends the loop; entries before it stay in
            // the map and entries after it are lost.
            for (index = 0; index < jsonArray.length(); ++index) {
                JSONObject format = jsonArray.getJSONObject(index);
                int itag = format.getInt("itag");
                String url = format.getString("url");
                urlMap.put(itag, url);
            }
        } catch (JSONException e) {
            // Stops at the first malformed format.
        }

    }
}
