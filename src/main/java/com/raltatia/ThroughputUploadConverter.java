/*
 * Converts throughput upload results to and from JSONObject with fixed THROUGHPUT_UPLOAD_ keys, on
 * top of the common header that the JsonConverter base class reads and writes. fromJson requires
 * every numeric key, while toJson always writes the numbers but leaves out string fields that are
 * null, so text keys may be missing from stored records. Any exception, including a checked
 * JSONException, is rethrown unchanged through sneakyThrow rather than wrapped.
 */
package com.raltatia;

import org.json.JSONObject;

public final class ThroughputUploadConverter extends JsonConverter<ThroughputUploadResult> {
    @Override
    public final Object fromJson(Object input) {
        try {
            // An input that is not a JSONObject fails here with ClassCastException, which is
            // rethrown as is.
            JSONObject json = (JSONObject) input;
            JsonConverter.ParsedHeader header = parseHeader(json);
            // getDouble, getLong and getInt throw JSONException when a key is missing or not
            // numeric, so every numeric key is mandatory.
            double throughputUploadSpeed = json.getDouble("THROUGHPUT_UPLOAD_SPEED");
            double throughputUploadSpeedBytes = json.getDouble("THROUGHPUT_UPLOAD_SPEED_TEST_BYTES_ONLY");
            // Text fields are read through JsonHelper.readString instead, the reading side of
            // toJson leaving out null strings.
            String throughputUploadTestServer = JsonHelper.readString(json, "THROUGHPUT_UPLOAD_TEST_SERVER");
            long throughputUploadTestServerTimestamp = json.getLong("THROUGHPUT_UPLOAD_TEST_SERVER_TIMESTAMP");
            int throughputUploadDnsLookupTimeMs = json.getInt("THROUGHPUT_UPLOAD_DNS_LOOKUP_TIME");
            int throughputUploadTtfaMs = json.getInt("THROUGHPUT_UPLOAD_TTFA");
            long throughputUploadTestSize = json.getLong("THROUGHPUT_UPLOAD_TEST_SIZE");
            int throughputUploadTestStatus = json.getInt("THROUGHPUT_UPLOAD_TEST_STATUS");
            String throughputUploadAwsDiagnostics = JsonHelper.readString(json, "THROUGHPUT_UPLOAD_AWS_DIAGNOSTICS");
            String throughputUploadEdgeLocation = JsonHelper.readString(json, "THROUGHPUT_UPLOAD_AWS_EDGE_LOCATION");
            String throughputUploadTimes = JsonHelper.readString(json, "THROUGHPUT_UPLOAD_TIMES");
            String throughputUploadCumulativeBytes = JsonHelper.readString(json, "THROUGHPUT_UPLOAD_CUMULATIVE_BYTES");
            String throughputUploadTestEvents = JsonHelper.readString(json, "THROUGHPUT_UPLOAD_EVENTS");
            // The constructor order differs from the read order above: test size and status come
            // before DNS lookup time and TTFA. Any change to these arguments must follow the
            // constructor signature, not the order of the reads.
            return new ThroughputUploadResult(
                    header.id, header.taskId, header.taskName, header.timeOfResult, header.dataEndpoint, header.jobType,
                    throughputUploadSpeed, throughputUploadSpeedBytes, throughputUploadTestServer, throughputUploadTestServerTimestamp,
                    throughputUploadTestSize, throughputUploadTestStatus, throughputUploadDnsLookupTimeMs, throughputUploadTtfaMs,
                    throughputUploadAwsDiagnostics, throughputUploadEdgeLocation, throughputUploadTimes, throughputUploadCumulativeBytes,
                    throughputUploadTestEvents
            );
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final JSONObject toJson(ThroughputUploadResult input) {
        try {
            // The base class writes the header fields first, and this method adds only the upload
            // keys.
            JSONObject result = super.toJson(input);
            // org.json rejects NaN or infinite doubles with JSONException, which propagates
            // through sneakyThrow.
            result.put("THROUGHPUT_UPLOAD_SPEED", input.uploadSpeed);
            result.put("THROUGHPUT_UPLOAD_SPEED_TEST_BYTES_ONLY", input.uploadSpeedTestBytesOnly);

            String testServer = input.testServer;
            // Null strings are skipped, and the key stays absent; org.json's put with a null value
            // would only remove the key anyway.
            if (testServer != null) {
                result.put("THROUGHPUT_UPLOAD_TEST_SERVER", testServer);
            }
            result.put("THROUGHPUT_UPLOAD_TEST_SERVER_TIMESTAMP", input.testServerTimestamp);

            String awsDiagnostics = input.awsDiagnostics;
            if (awsDiagnostics != null) {
                result.put("THROUGHPUT_UPLOAD_AWS_DIAGNOSTICS", awsDiagnostics);
            }
            result.put("THROUGHPUT_UPLOAD_TEST_SIZE", input.testSize);
            result.put("THROUGHPUT_UPLOAD_TEST_STATUS", input.testStatus);
            result.put("THROUGHPUT_UPLOAD_DNS_LOOKUP_TIME", input.dnsLookupTime);
            result.put("THROUGHPUT_UPLOAD_TTFA", input.ttfa);

            String edgeLocation = input.awsEdgeLocation;
            if (edgeLocation != null) {
                result.put("THROUGHPUT_UPLOAD_AWS_EDGE_LOCATION", edgeLocation);
            }
            String times = input.times;
            if (times != null) {
                result.put("THROUGHPUT_UPLOAD_TIMES", times);
            }
            String cumulativeBytes = input.cumulativeBytes;
            if (cumulativeBytes != null) {
                result.put("THROUGHPUT_UPLOAD_CUMULATIVE_BYTES", cumulativeBytes);
            }
            String events = input.events;
            if (events != null) {
                result.put("THROUGHPUT_UPLOAD_EVENTS", events);
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast compiles
        // without a throws clause. The method always throws, so the caller's own throw statement
        // is never reached.
        throw (T) thrown;
    }
}
