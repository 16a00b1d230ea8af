/*
 * Names every job a task can run. Companion.fromString maps a configured name back to its
 * constant.
 */
package com.raltatia.sdk.data.job;

/**
 * The jobs a task can run; fromString takes the name as configured and gives null for an unknown
 * one.
 */
public enum JobType {
    /**
     * The constant names are the exact strings that fromString matches, so renaming a constant
     * stops the old name from resolving.
     */
    THROUGHPUT_DOWNLOAD, THROUGHPUT_UPLOAD, THROUGHPUT_SERVER_RESPONSE, THROUGHPUT_ICMP,
    SCHEDULER_INFO, FLUSH_CONNECTION_INFO, WIFI_SCAN, UPDATE_CONFIG, TRACEROUTE, VALID_LOCATION,
    CONNECTIVITY_ASSISTANT, UPLOAD_SPEED, OPTIONAL_LOCATION, DOWNLOAD_SPEED, REFLECTION,
    WIFI_INFORMATION_ELEMENTS, SEND_RESULTS, MANDATORY_LOCATION, SEND_DAILY_RESULTS, LATENCY,
    SEND_SINGLE_TASK_RESULT, NEW_VIDEO, VIDEO, TRIM_DATABASE_TABLES, DAILY, CORE, UDP,
    FRESH_LOCATION_OR_WIFI_IP, LOW_DATA_TRANSFER, PUBLIC_IP;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final JobType fromString(String name) {
            // The scan is linear and case-sensitive. "latency" and a null name both miss every
            // constant.
            for (JobType jobType : JobType.values()) {
                if (jobType.name().equals(name)) {
                    return jobType;
                }
            }
            return null;
        }
    }
}
