package com.raltatia;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The results of the jobs the SDK has run: one row per finished job, numbered in order, with the
 * columns of JobRecord (JobResultConverter turns a result into one and back).
 */
public final class JobResultTable extends TableDao<JobRecord> {
    @Override
    public final ContentValues toValues(Object obj) {
        JobRecord record = (JobRecord) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("task_id", record.taskId);
        contentValues.put("task_name", record.taskName);
        contentValues.put("job_type", record.jobType);
        contentValues.put("time", record.time);
        contentValues.put("data", record.data);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return new JobRecord(getLong("_id", cursor), getLong("task_id", cursor), getString("task_name", cursor),
                getString("job_type", cursor), getLong("time", cursor), getString("data", cursor));
    }

    @Override
    public final String getCreateSql() {
        return "create table if not exists job_results (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, task_name TEXT, job_type TEXT, time INTEGER, data TEXT);";
    }

    @Override
    public final String getTableName() {
        return "job_results";
    }
}
