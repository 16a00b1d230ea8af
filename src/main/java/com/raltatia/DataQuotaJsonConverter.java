/*
 * Converts a DataQuota to and from a JSONObject with the keys kilobytes, days and app_status_mode,
 * the mode stored as its int value. Reading fills each absent key from a caller-supplied default,
 * so a partial object still yields a complete quota.
 */
package com.raltatia;

import com.raltatia.sdk.domain.AppStatusMode;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataQuotaJsonConverter {
    public final JSONObject toJson(DataQuota dataQuota) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("kilobytes", dataQuota.kilobytes);
            jsonObject.put("days", dataQuota.days);
            jsonObject.put("app_status_mode", dataQuota.appStatusMode.getValue());
        } catch (JSONException e) {
            // A failing put drops any keys already written and returns an empty object.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public final DataQuota fromJson(JSONObject jsonObject, DataQuota defaultValue) {
        DataQuota result;
        if (jsonObject == null) {
            // A null object returns the default itself. Otherwise defaultValue must be non-null
            // whenever any of the three keys is absent, because its field is read in that case.
            return defaultValue;
        }
        try {
            Long kilobytes = JsonExtensionsKt.optLong(jsonObject, "kilobytes");
            long kbVal;
            long days;
            AppStatusMode mode;
            // Each key falls back on its own. Example: {"kilobytes": 500} with a default of 100
            // KB, 30 days and some mode gives 500 KB, 30 days and the default's mode.
            if (kilobytes != null) {
                kbVal = kilobytes;
            } else {
                kbVal = defaultValue.kilobytes;
            }
            Long daysLong = JsonExtensionsKt.optLong(jsonObject, "days");
            if (daysLong != null) {
                days = daysLong;
            } else {
                days = defaultValue.days;
            }
            Integer intObj = JsonExtensionsKt.optInt(jsonObject, "app_status_mode");
            if (intObj != null) {
                int modeInt2 = intObj;
                mode = AppStatusMode.Companion.fromValue(modeInt2);
            } else {
                mode = defaultValue.appStatusMode;
            }
            result = new DataQuota(kbVal, days, mode);
        } catch (Exception e) {
            // Only JSON errors fall back to the default value
            if (!(e instanceof JSONException)) {
                throw e;
            }
            result = defaultValue;
        }
        return result;
    }
}
