package com.raltatia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the result converters: writes and reads the header every result shares; each
 * converter adds its own keys.
 */
public abstract class JsonConverter<T extends JobResult> {

    public abstract Object fromJson(Object input);

    public JSONObject toJson(T input) {
        try {
            JSONObject json = new JSONObject();
            json.put("ID", input.id);
            json.put("TASK_ID", input.taskId);
            json.put("TASK_NAME", input.taskName);
            json.put("JOB_TYPE", input.jobType);
            json.put("DATA_ENDPOINT", input.dataEndpoint);
            json.put("TIME", input.timeOfResult);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final ParsedHeader parseHeader(JSONObject json) {
        try {
            // toJson leaves a null job type or data endpoint out, so they read back as null.
            return new ParsedHeader(json.getLong("ID"), json.getLong("TASK_ID"), json.getString("TASK_NAME"),
                    JsonExtensionsKt.optString(json, "JOB_TYPE"), JsonExtensionsKt.optString(json, "DATA_ENDPOINT"), json.getLong("TIME"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The header as read, before a converter builds its result from it.
     */
    public static final class ParsedHeader extends JobResult {
        public ParsedHeader(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
            super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        }
    }
}
