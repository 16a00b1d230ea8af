/*
 * Null-returning readers for org.json: each opt helper returns null when the key is absent, and
 * otherwise the library's value or its default, so callers can tell a missing key from a present
 * one. Two converters move between JSONArray and List<String> and keep element order.
 */
package com.raltatia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonExtensionsKt {
    /**
     * A present key whose value cannot be read as a boolean gives false, not null.
     */
    public static final Boolean optBoolean(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return jSONObject.optBoolean(str, false);
        }
        return null;
    }

    /**
     * Walks indexes 0 until length; a JSONException from getString propagates, and no partial list
     * is returned.
     */
    public static final List<String> toStringList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (Integer num : RangesKt.until(0, jSONArray.length())) {
            int index = num.intValue();
            arrayList.add(jSONArray.getString(index));
        }
        return arrayList;
    }

    public static final JSONArray toJsonArray(List<String> list) {
        JSONArray jSONArray = new JSONArray();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            jSONArray.put(iterator.next());
        }
        return jSONArray;
    }

    /**
     * A present but non-numeric value gives NaN.
     */
    public static final Double optDouble(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return Double.valueOf(jSONObject.optDouble(str, Double.NaN));
        }
        return null;
    }

    /**
     * Converts only Float, Double, Integer and BigDecimal; any other type, such as a Long or a
     * string, gives null even though the key exists. Example: 2.5 stored as a Double returns 2.5f.
     */
    public static final Float optFloat(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            Object opt = jSONObject.opt(str);
            if (opt instanceof Float) {
                return (Float) opt;
            }
            if (opt instanceof Double) {
                return Float.valueOf((float) ((Number) opt).doubleValue());
            }
            if (opt instanceof Integer) {
                return Float.valueOf((float) ((Number) opt).intValue());
            }
            if (opt instanceof BigDecimal) {
                return Float.valueOf(((BigDecimal) opt).floatValue());
            }
        }
        return null;
    }

    /**
     * A present non-numeric value gives 0, the same as a stored 0.
     */
    public static final Integer optInt(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return jSONObject.optInt(str, 0);
        }
        return null;
    }

    public static final Long optLong(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return Long.valueOf(jSONObject.optLong(str));
        }
        return null;
    }

    public static final String optString(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return jSONObject.optString(str);
        }
        return null;
    }
}
