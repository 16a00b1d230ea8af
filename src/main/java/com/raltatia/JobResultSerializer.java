package com.raltatia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of a job result's stored row (JobResultConverter's serializer): a result goes
 * through the SDK's converter for its job type; a result of any other type, such as the trim
 * job's, keeps the header every result shares.
 */
public final class JobResultSerializer implements TwoWayConverter<JobResult, String> {
    private static JsonConverter converterFor(String jobType) {
        if (jobType != null) {
            switch (jobType) {
                case "THROUGHPUT_UPLOAD":
                    return new ThroughputUploadConverter();
                case "SCHEDULER_INFO":
                    return new JobResultJsonConverter();
                case "REFLECTION":
                    return new ReportJsonSerializer();
                case "WIFI_INFORMATION_ELEMENTS":
                    return new WifiInfoConverter();
                case "PUBLIC_IP":
                    return new ResultJsonAdapter();
            }
        }
        return new JsonConverter<JobResult>() {
            @Override
            public Object fromJson(Object input) {
                return parseHeader((JSONObject) input);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toJson(JobResult value) {
        return converterFor(value.jobType).toJson(value).toString();
    }

    @Override
    public JobResult fromJson(String stored) {
        try {
            JSONObject json = new JSONObject(stored);
            return (JobResult) converterFor(JsonExtensionsKt.optString(json, "JOB_TYPE")).fromJson(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
