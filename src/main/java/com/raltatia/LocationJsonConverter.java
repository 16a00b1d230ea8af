/*
 * Converts a location point to and from a JSON string, using the same keys in both directions.
 * Reading is lenient about missing keys and fills each with a default. Malformed JSON, or a value
 * that put cannot store, surfaces as an unchecked rethrow of the original exception.
 */
package com.raltatia;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LocationJsonConverter implements TwoWayConverter<GeoPoint, String> {
    @Override
    public final GeoPoint fromJson(String obj) {
        try {
            String data = (String) obj;
            JSONObject jsonObject = new JSONObject();
            // A blank string parses as an empty object, so every field takes its default: provider
            // saved, coordinates and altitude 0, the three times -1, speed, bearing and accuracy
            // 0, no satellites and not mock.
            if (!(StringsKt.isBlank(data))) {
                jsonObject = new JSONObject(data);
            }
            String provider = jsonObject.optString("provider", "saved");
            double latitude = jsonObject.optDouble("latitude", 0.0);
            double longitude = jsonObject.optDouble("longitude", 0.0);
            long elapsed = jsonObject.optLong("elapsedRealTimeMillis", -1);
            long receive = jsonObject.optLong("receiveTime", -1);
            long utc = jsonObject.optLong("utcTime", -1);
            double altitude = jsonObject.optDouble("altitude", 0.0);
            // The helper can return null, and a null becomes 0 below.
            Float speed = JsonExtensionsKt.optFloat(jsonObject, "speed");
            Float bearing = JsonExtensionsKt.optFloat(jsonObject, "bearing");
            Float accuracy = JsonExtensionsKt.optFloat(jsonObject, "accuracy");
            return new GeoPoint(latitude, longitude, provider, elapsed, receive, utc, altitude,
                    speed != null ? speed.floatValue() : 0.0f,
                    bearing != null ? bearing.floatValue() : 0.0f,
                    accuracy != null ? accuracy.floatValue() : 0.0f,
                    jsonObject.optInt("satelliteCount", 0),
                    jsonObject.optBoolean("isFromMockProvider", false));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes the same keys that fromJson reads. Renaming a key on one side breaks the round
     * trip for stored values.
     */
    @Override
    public final String toJson(GeoPoint obj) {
        try {
            GeoPoint locationData = (GeoPoint) obj;
            JSONObject jsonObject = new JSONObject();
            // org.json rejects NaN and infinite numbers, so such a coordinate or altitude makes
            // put throw and the conversion fails.
            jsonObject.put("latitude", locationData.latitude);
            jsonObject.put("longitude", locationData.longitude);
            jsonObject.put("provider", locationData.provider);
            jsonObject.put("elapsedRealTimeMillis", locationData.elapsedRealTimeMillis);
            jsonObject.put("receiveTime", locationData.receiveTime);
            jsonObject.put("utcTime", locationData.utcTime);
            jsonObject.put("altitude", locationData.altitude);
            jsonObject.put("speed", Float.valueOf(locationData.speed));
            jsonObject.put("bearing", Float.valueOf(locationData.bearing));
            jsonObject.put("accuracy", Float.valueOf(locationData.accuracy));
            jsonObject.put("satelliteCount", locationData.satelliteCount);
            jsonObject.put("isFromMockProvider", locationData.isFromMockProvider);
            return jsonObject.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
