/*
 * Copies twelve AppMetadata fields into a fresh HashMap under fixed uppercase keys on each call.
 * Because every call returns a new map, a caller can change it without affecting other results.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class MetadataMapper implements Mapper<AppMetadata, Map<String, ?>> {
    @Override
    public final Map<String, ?> toMap(AppMetadata appMetadata) {
        HashMap hashMap = new HashMap();
        // HashMap accepts null values, so a null field still produces its key, mapped to null.
        hashMap.put("TIME", appMetadata.time);
        hashMap.put("APP_VRS_CODE", appMetadata.appVersionCode);
        hashMap.put("DC_VRS_CODE", appMetadata.dcVersionCode);
        hashMap.put("DB_VRS_CODE", appMetadata.dbVersionCode);
        hashMap.put("ANDROID_VRS", appMetadata.androidVersion);
        hashMap.put("ANDROID_SDK", appMetadata.androidSdk);
        hashMap.put("CLIENT_VRS_CODE", appMetadata.clientVersionCode);
        hashMap.put("COHORT_ID", appMetadata.cohortId);
        hashMap.put("REPORT_CONFIG_REVISION", appMetadata.reportConfigRevision);
        hashMap.put("REPORT_CONFIG_ID", appMetadata.reportConfigId);
        hashMap.put("CONFIG_HASH", appMetadata.configHash);
        hashMap.put("REFLECTION", appMetadata.reflection);
        return hashMap;
    }
}
