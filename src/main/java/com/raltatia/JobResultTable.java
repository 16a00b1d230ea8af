package com.raltatia;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The results of the jobs the SDK has run: one row per finished job, numbered in order.
 */
public final class JobResultTable extends TableDao<JobResult> {
    @Override
    public final ContentValues toValues(Object obj) {
        JobResult result = (JobResult) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("task_id", result.taskId);
        contentValues.put("task_name", result.taskName);
        contentValues.put("job_type", result.jobType);
        contentValues.put("time_of_result", result.timeOfResult);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return new JobResult(getLong("_id", cursor), getLong("task_id", cursor), getString("task_name", cursor),
                getString("job_type", cursor), null, getLong("time_of_result", cursor));
    }

    @Override
    public final String getCreateSql() {
        return "create table if not exists job_results (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, task_name TEXT, job_type TEXT, time_of_result INTEGER);";
    }

    @Override
    public final String getTableName() {
        return "job_results";
    }
}
