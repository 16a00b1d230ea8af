/*
 * Converts job results to stored job records and back. toJson serializes a result through the
 * injected string converter and wraps the text with the result's ids, task name, job type and the
 * current time. fromJson reads the job type from the record, picks the concrete result class for
 * it, deserializes the text and applies the record's id to the result. A null input, a null
 * serialization, an unknown or result-less job type, or an exception during deserialization all
 * produce null. The switch throws only for a job type it does not list.
 */
package com.raltatia;

import com.raltatia.sdk.data.job.JobType;

import kotlin.NoWhenBranchMatchedException;

public final class JobResultConverter implements TwoWayConverter<JobResult, JobRecord> {
    public final TimestampFormat timestampFormat;
    /**
     * Used in both directions: it turns a JobResult into its stored text and back, and fromJson
     * casts what it returns to the class chosen by job type.
     */
    public final TwoWayConverter<JobResult, String> serializer;

    public JobResultConverter(TimestampFormat timestampFormat, TwoWayConverter<JobResult, String> serializer) {
        this.timestampFormat = timestampFormat;
        this.serializer = serializer;
    }

    /**
     * Returns null for a null input or when the serializer yields null, so callers must handle a
     * missing record as well as a real one.
     */
    @Override
    public final JobRecord toJson(JobResult input) {
        if (input != null) {
            String res = serializer.toJson(input);
            // A null from the serializer means no record is produced; the result is dropped
            // instead of being stored with empty data.
            if (res != null) {
                // Identity fields are copied out of the result into separate record columns next
                // to the serialized text.
                long id = input.getId();
                long taskId = input.getTaskId();
                String taskName = input.getTaskName();
                String jobType = input.getJobType();
                timestampFormat.getClass();
                // The timestamp is taken at conversion time, not from the result, so converting
                // the same result twice gives records that differ only in this value.
                return new JobRecord(id, taskId, taskName, jobType, System.currentTimeMillis(), res);
            }
        }
        return null;
    }

    /**
     * Rebuilds a result from a record: a null record gives null, and the record's jobType string
     * decides which concrete class the serialized data is cast to.
     */
    @Override
    public final JobResult fromJson(JobRecord input) {
        if (input != null) {
            // Parses the stored string back to a JobType; this call sits outside every try block,
            // so anything it throws reaches the caller.
            JobType type = JobType.Companion.fromString(input.jobType);
            // Unknown job types have no stored result to restore
            if (type == null) {
                return null;
            }
            // Each result-bearing case follows one pattern: deserialize the data, cast it, and if
            // it is non-null apply withId with the record's id. A null model, a cast mismatch or
            // any deserializer exception becomes null.
            switch (type) {
                case THROUGHPUT_DOWNLOAD:
                    try {
                        // If the stored text deserializes to some other class, the cast throws
                        // ClassCastException, which the catch below turns into null.
                        ThroughputDownloadResult modelFromJson = (ThroughputDownloadResult) serializer.fromJson(input.data);
                        long l = input.id;
                        if (modelFromJson != null) {
                            // The id comes from the record column, not from the serialized text,
                            // so the stored row's id wins over any id inside the data. Example: a
                            // record with id 42 passes 42 to withId.
                            return ThroughputDownloadResult.withId(modelFromJson, l);
                        }
                        return null;
                    } catch (Exception e0) {
                        return null;
                    }
                case THROUGHPUT_UPLOAD:
                    try {
                        ThroughputUploadResult modelFromJson2 = (ThroughputUploadResult) serializer.fromJson(input.data);
                        long l2 = input.id;
                        if (modelFromJson2 != null) {
                            return ThroughputUploadResult.withId(modelFromJson2, l2);
                        }
                        return null;
                    } catch (Exception e2) {
                        return null;
                    }
                case THROUGHPUT_SERVER_RESPONSE:
                    try {
                        ThroughputServerResponseResult modelFromJson3 = (ThroughputServerResponseResult) serializer.fromJson(input.data);
                        long l3 = input.id;
                        if (modelFromJson3 != null) {
                            return ThroughputServerResponseResult.withId(modelFromJson3, l3);
                        }
                        return null;
                    } catch (Exception e3) {
                        return null;
                    }
                case THROUGHPUT_ICMP:
                    try {
                        ThroughputIcmpResult modelFromJson4 = (ThroughputIcmpResult) serializer.fromJson(input.data);
                        long l4 = input.id;
                        if (modelFromJson4 != null) {
                            return ThroughputIcmpResult.withId(modelFromJson4, l4);
                        }
                        return null;
                    } catch (Exception e4) {
                        return null;
                    }
                case SCHEDULER_INFO:
                    try {
                        SchedulerInfo modelFromJson5 = (SchedulerInfo) serializer.fromJson(input.data);
                        long l5 = input.id;
                        if (modelFromJson5 != null) {
                            return SchedulerInfo.withId(modelFromJson5, l5);
                        }
                        return null;
                    } catch (Exception e5) {
                        return null;
                    }
                case FLUSH_CONNECTION_INFO:
                    try {
                        FlushConnectionInfo modelFromJson6 = (FlushConnectionInfo) serializer.fromJson(input.data);
                        long l6 = input.id;
                        if (modelFromJson6 != null) {
                            return FlushConnectionInfo.withId(modelFromJson6, l6);
                        }
                        return null;
                    } catch (Exception e6) {
                        return null;
                    }
                case WIFI_SCAN:
                    try {
                        WifiScanResult modelFromJson7 = (WifiScanResult) serializer.fromJson(input.data);
                        long l7 = input.id;
                        if (modelFromJson7 != null) {
                            return WifiScanResult.withId(modelFromJson7, l7);
                        }
                        return null;
                    } catch (Exception e7) {
                        return null;
                    }
                // UPDATE_CONFIG has no stored result: break leaves the switch, and the method ends
                // with its final null.
                case UPDATE_CONFIG:
                    break;
                case TRACEROUTE:
                    try {
                        TracerouteResult modelFromJson8 = (TracerouteResult) serializer.fromJson(input.data);
                        long l8 = input.id;
                        if (modelFromJson8 != null) {
                            return TracerouteResult.withId(modelFromJson8, l8);
                        }
                        return null;
                    } catch (Exception e8) {
                        return null;
                    }
                // Like UPDATE_CONFIG, this type breaks out of the switch and reaches the final
                // null.
                case VALID_LOCATION:
                    break;
                case CONNECTIVITY_ASSISTANT:
                    try {
                        ConnectivityAssistantResult modelFromJson9 = (ConnectivityAssistantResult) serializer.fromJson(input.data);
                        long l9 = input.id;
                        if (modelFromJson9 != null) {
                            return ConnectivityAssistantResult.withId(modelFromJson9, l9);
                        }
                        return null;
                    } catch (Exception e9) {
                        return null;
                    }
                case UPLOAD_SPEED:
                    try {
                        UploadSpeedResult modelFromJson10 = (UploadSpeedResult) serializer.fromJson(input.data);
                        long l10 = input.id;
                        if (modelFromJson10 != null) {
                            return UploadSpeedResult.withId(modelFromJson10, l10);
                        }
                        return null;
                    } catch (Exception e10) {
                        return null;
                    }
                case OPTIONAL_LOCATION:
                    break;
                case DOWNLOAD_SPEED:
                    try {
                        DownloadSpeedResult modelFromJson11 = (DownloadSpeedResult) serializer.fromJson(input.data);
                        long l11 = input.id;
                        if (modelFromJson11 != null) {
                            return DownloadSpeedResult.withId(modelFromJson11, l11);
                        }
                        return null;
                    } catch (Exception e11) {
                        return null;
                    }
                // REFLECTION records are read as AppMetadata.
                case REFLECTION:
                    try {
                        AppMetadata modelFromJson12 = (AppMetadata) serializer.fromJson(input.data);
                        long l12 = input.id;
                        if (modelFromJson12 != null) {
                            return AppMetadata.withId(modelFromJson12, l12);
                        }
                        return null;
                    } catch (Exception e12) {
                        return null;
                    }
                case WIFI_INFORMATION_ELEMENTS:
                    try {
                        WifiInformationElements modelFromJson13 = (WifiInformationElements) serializer.fromJson(input.data);
                        long l13 = input.id;
                        if (modelFromJson13 != null) {
                            return WifiInformationElements.withId(modelFromJson13, l13);
                        }
                        return null;
                    } catch (Exception e13) {
                        return null;
                    }
                // SEND_RESULTS, MANDATORY_LOCATION and SEND_DAILY_RESULTS also break to the final
                // null.
                case SEND_RESULTS:
                    break;
                case MANDATORY_LOCATION:
                    break;
                case SEND_DAILY_RESULTS:
                    break;
                case LATENCY:
                    try {
                        LatencyResult modelFromJson14 = (LatencyResult) serializer.fromJson(input.data);
                        long l14 = input.id;
                        if (modelFromJson14 != null) {
                            return LatencyResult.withId(modelFromJson14, l14);
                        }
                        return null;
                    } catch (Exception e14) {
                        return null;
                    }
                case SEND_SINGLE_TASK_RESULT:
                    break;
                // NEW_VIDEO and VIDEO share one result class, so records of either type restore to
                // a VideoResult.
                case NEW_VIDEO:
                case VIDEO:
                    try {
                        VideoResult modelFromJson15 = (VideoResult) serializer.fromJson(input.data);
                        long l15 = input.id;
                        if (modelFromJson15 != null) {
                            // Unlike the other branches, the id is applied through an instance
                            // method on the deserialized model, not through a static helper that
                            // takes the model.
                            return modelFromJson15.withId(l15);
                        }
                        return null;
                    } catch (Exception e15) {
                        return null;
                    }
                case TRIM_DATABASE_TABLES:
                    break;
                case DAILY:
                    try {
                        DailyResult modelFromJson16 = (DailyResult) serializer.fromJson(input.data);
                        long l16 = input.id;
                        if (modelFromJson16 != null) {
                            return DailyResult.withId(modelFromJson16, l16);
                        }
                        return null;
                    } catch (Exception e16) {
                        return null;
                    }
                case CORE:
                    try {
                        CoreResult modelFromJson17 = (CoreResult) serializer.fromJson(input.data);
                        long l17 = input.id;
                        if (modelFromJson17 != null) {
                            return CoreResult.withId(modelFromJson17, l17);
                        }
                        return null;
                    } catch (Exception e17) {
                        return null;
                    }
                case UDP:
                    try {
                        UdpResult modelFromJson18 = (UdpResult) serializer.fromJson(input.data);
                        long l18 = input.id;
                        if (modelFromJson18 != null) {
                            return UdpResult.withId(modelFromJson18, l18);
                        }
                        return null;
                    } catch (Exception e18) {
                        return null;
                    }
                // These two types carry no stored result either and end at the final null.
                case FRESH_LOCATION_OR_WIFI_IP:
                    break;
                case LOW_DATA_TRANSFER:
                    break;
                // PUBLIC_IP data is read as NetworkInfo; a record of this type holding any other
                // class falls into the catch and returns null.
                case PUBLIC_IP:
                    try {
                        NetworkInfo modelFromJson19 = (NetworkInfo) serializer.fromJson(input.data);
                        long l19 = input.id;
                        if (modelFromJson19 != null) {
                            return NetworkInfo.withId(modelFromJson19, l19);
                        }
                        return null;
                    } catch (Exception e19) {
                        return null;
                    }
                // Reached only by a JobType constant that has no case here; for such a record
                // fromJson throws Kotlin's NoWhenBranchMatchedException instead of returning null.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Reached for a null record and for every job type that breaks out of the switch.
        return null;
    }
}
