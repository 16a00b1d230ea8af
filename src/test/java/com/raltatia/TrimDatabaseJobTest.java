/*
 * Fills key_value_data with 3000 rows, each holding a 1000-character value, then runs the trim job
 * with a database limit in megabytes. With a 1 MB limit, the oldest rows go first until the used
 * bytes fit, the newest row stays, and one result is reported. With a 50 MB limit, no row is
 * removed and the job ends in FINISHED. Static SDK state is reset before each test so the database
 * belongs to that test.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raltatia.sdk.domain.job.JobState;
import com.raltatia.sdk.framework.DatabaseConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrimDatabaseJobTest {
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        SdkTestSupport.reset();
        database = DatabaseConnection.getDatabase();
        // 3000 values of 1000 characters come to about 3 MB, above the 1 MB limit and well under
        // the 50 MB one.
        char[] value = new char[1000];
        Arrays.fill(value, 'x');
        for (int i = 0; i < 3000; i++) {
            ContentValues row = new ContentValues();
            row.put("id", "key" + i);
            row.put("value", new String(value));
            database.insert("key_value_data", null, row);
        }
    }

    /**
     * The limit goes in through nested config objects. The listener records each result as its
     * name, a slash and the result's task name.
     */
    private TrimDatabaseJob job(long limitMb, List<Object> reported) {
        TrimDatabaseJob job = new TrimDatabaseJob(new DatabaseTrimmer(), new TimestampFormat(),
                new JobConfig(new JobConfig.Settings(new JobConfig.DatabaseSettings(limitMb))));
        job.resultListener = (name, result) -> reported.add(name + "/" + result.taskName);
        return job;
    }

    @Test
    public void trimsOldestRowsUntilTheDatabaseFitsItsLimit() throws Exception {
        List<Object> reported = new ArrayList<>();
        // The reported list below shows that the trigger name DEVICE_BOOT becomes the result's
        // task name.
        job(1, reported).execute(100L, "DEVICE_BOOT", null, false);

        long rows = DatabaseUtils.queryNumEntries(database, "key_value_data");
        assertTrue(rows > 0 && rows < 3000);
        assertTrue(DatabaseTrimmer.usedBytes(database) <= 1024 * 1024);
        // key0 was inserted first and is gone, while key2999 was inserted last and is kept, so
        // trimming starts with the oldest rows.
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "key_value_data", "id = ?", new String[]{"key0"}));
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "key_value_data", "id = ?", new String[]{"key2999"}));
        assertEquals(Arrays.asList("TRIM_DATABASE_TABLES/DEVICE_BOOT"), reported);
    }

    @Test
    public void keepsEveryRowWhileWithinTheLimit() throws Exception {
        List<Object> reported = new ArrayList<>();
        TrimDatabaseJob job = job(50, reported);
        job.execute(100L, "DEVICE_BOOT", null, false);
        assertEquals(3000, DatabaseUtils.queryNumEntries(database, "key_value_data"));
        assertEquals(JobState.FINISHED, job.state);
    }
}
