/*
 * Maps network info results to and from JSON: the shared header fields come from parseHeader or
 * the base toJson, and only the PUBLIC_IP key is handled here.
 */
package com.raltatia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class converts a [NetworkInfo] object to JSON and vice versa.
 */
public final class ResultJsonAdapter extends JsonConverter<NetworkInfo> {

    @Override
    public final Object fromJson(Object input) {
        JSONObject json = (JSONObject) input;
        JsonConverter.ParsedHeader parsedHeader = parseHeader(json);

        String publicIp = JsonExtensionsKt.optString(json, "PUBLIC_IP");
        return new NetworkInfo(
                parsedHeader.id,
                parsedHeader.taskId,
                parsedHeader.taskName,
                parsedHeader.jobType,
                parsedHeader.dataEndpoint,
                parsedHeader.timeOfResult,
                publicIp
        );
    }

    @Override
    public final JSONObject toJson(NetworkInfo result) {
        try {
            JSONObject json = super.toJson(result);
            String publicIp = result.publicIp;
            // A null public IP leaves the key out rather than writing a JSON null.
            if (publicIp != null) {
                json.put("PUBLIC_IP", publicIp);
            }
            return json;
        } catch (JSONException e) {
            // Rethrown as is, without wrapping
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
