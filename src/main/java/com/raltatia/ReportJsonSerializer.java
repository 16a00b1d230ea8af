/*
 * Converts app and report metadata to and from a JSON object. The inherited header handling writes
 * and reads the shared header fields, and this class adds body keys for versions, cohort, report
 * configuration, hash and reflection. Any JSON error is rethrown unchecked as the original
 * exception.
 */
package com.raltatia;

import org.json.JSONObject;

public final class ReportJsonSerializer extends JsonConverter<AppMetadata> {
    @Override
    public final Object fromJson(Object obj) {
        try {
            JSONObject jsonObject = (JSONObject)obj;
            ParsedHeader header = this.parseHeader(jsonObject);
            // getString throws when the key is absent, so a report without REFLECTION fails before
            // anything is built. A non-string value is returned in its string form.
            String reflection = jsonObject.getString("REFLECTION");
            // Header fields come from parseHeader. The body keys below must match those written by
            // toJson.
            return new AppMetadata(header.id, header.taskId, header.taskName, header.jobType, header.dataEndpoint, header.timeOfResult,
                    jsonObject.getString("APP_VRS_CODE"),
                    jsonObject.getString("DC_VRS_CODE"),
                    jsonObject.getInt("DB_VRS_CODE"),
                    jsonObject.getString("ANDROID_VRS"),
                    jsonObject.getString("ANDROID_SDK"),
                    jsonObject.getLong("CLIENT_VRS_CODE"),
                    jsonObject.getString("COHORT_ID"),
                    jsonObject.getInt("REPORT_CONFIG_REVISION"),
                    jsonObject.getInt("REPORT_CONFIG_ID"),
                    jsonObject.getString("CONFIG_HASH"),
                    reflection);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final JSONObject toJson(AppMetadata metadata) {
        try {
            // Starts from the header object written by the base class, so header and body share
            // one JSON object. This matches fromJson, which parses both from the same object.
            JSONObject jsonObject = super.toJson(metadata);
            // TIME is written here, but the body read in fromJson does not read it back.
            jsonObject.put("TIME", metadata.time);
            jsonObject.put("APP_VRS_CODE", metadata.appVersionCode);
            jsonObject.put("DC_VRS_CODE", metadata.dcVersionCode);
            jsonObject.put("DB_VRS_CODE", metadata.dbVersionCode);
            jsonObject.put("ANDROID_VRS", metadata.androidVersion);
            jsonObject.put("ANDROID_SDK", metadata.androidSdk);
            jsonObject.put("CLIENT_VRS_CODE", metadata.clientVersionCode);
            jsonObject.put("COHORT_ID", metadata.cohortId);
            jsonObject.put("REPORT_CONFIG_REVISION", metadata.reportConfigRevision);
            jsonObject.put("REPORT_CONFIG_ID", metadata.reportConfigId);
            jsonObject.put("CONFIG_HASH", metadata.configHash);
            // put drops a key whose value is null. A record with a null String field serializes,
            // but fromJson then throws on the missing key.
            jsonObject.put("REFLECTION", metadata.reflection);
            return jsonObject;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception is thrown unchanged.
        throw (T) thrown;
    }
}
