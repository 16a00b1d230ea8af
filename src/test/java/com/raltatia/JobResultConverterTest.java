/*
 * Tests JobResultConverter, which turns a job result into a JobRecord row and back. Its serializer
 * writes ThroughputUploadResult through ThroughputUploadConverter as JSON text, parses it back and
 * wraps any parse failure in IllegalArgumentException. One test round-trips an upload result; the
 * other feeds rows that cannot be restored.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JobResultConverterTest {

    /** The serializer the converter is given: the upload result's own JSON converter, as text. */
    private final JobResultConverter converter = new JobResultConverter(new TimestampFormat(),
            new TwoWayConverter<JobResult, String>() {
                @Override
                public String toJson(JobResult value) {
                    return new ThroughputUploadConverter().toJson((ThroughputUploadResult) value).toString();
                }

                @Override
                public JobResult fromJson(String stored) {
                    try {
                        return (JobResult) new ThroughputUploadConverter().fromJson(new JSONObject(stored));
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });

    private final ThroughputUploadResult upload = new ThroughputUploadResult(1, 2, "task", 3, "endpoint",
            "THROUGHPUT_UPLOAD", 812.5, 800.0, "sink", 4, 5000, 0, 12, 30, null, "edge", "[1,2]", "[10,20]", "[]");

    @Test
    public void resultBecomesARowAndComesBackUnderTheRowsId() {
        JobRecord row = converter.toJson(upload);
        // The row copies the result's id and job type, here 1 and THROUGHPUT_UPLOAD.
        assertEquals(1, row.id);
        assertEquals("THROUGHPUT_UPLOAD", row.jobType);

        // The row is rebuilt with id 42 but the same body, and the restored result carries 42, so
        // its id comes from the row rather than from the stored JSON.
        ThroughputUploadResult back = (ThroughputUploadResult) converter.fromJson(
                new JobRecord(42, row.taskId, row.taskName, row.jobType, row.time, row.data));
        assertEquals(42, back.id);
        assertEquals(upload.taskId, back.taskId);
        assertEquals(upload.uploadSpeed, back.uploadSpeed, 0);
        assertEquals(upload.testSize, back.testSize);
        assertEquals(upload.cumulativeBytes, back.cumulativeBytes);
    }

    @Test
    public void rowsThatCannotBeRestoredGiveNull() {
        String data = converter.toJson(upload).data;
        // An unknown job type and UPDATE_CONFIG each yield null rather than an exception.
        assertNull(converter.fromJson(new JobRecord(1, 2, "task", "NO_SUCH_JOB", 3, data)));
        assertNull(converter.fromJson(new JobRecord(1, 2, "task", "UPDATE_CONFIG", 3, data)));
        // Another type's body fails the cast; a corrupt body fails the parse.
        assertNull(converter.fromJson(new JobRecord(1, 2, "task", "WIFI_SCAN", 3, data)));
        // "{" is not valid JSON, so the serializer throws and the converter returns null.
        assertNull(converter.fromJson(new JobRecord(1, 2, "task", "THROUGHPUT_UPLOAD", 3, "{")));
    }
}
