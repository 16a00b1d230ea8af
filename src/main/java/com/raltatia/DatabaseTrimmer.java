package com.raltatia;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raltatia.sdk.framework.DatabaseConnection;

/**
 * Keeps the SDK's database ("TNData") within its storage limit by deleting each table's oldest
 * rows, a tenth at a time, until the pages in use fit.
 */
public final class DatabaseTrimmer {

    public final void trim(long storageLimitInMB) {
        SQLiteDatabase database = DatabaseConnection.getDatabase();
        // With no open connection there is nothing to trim.
        if (database == null) {
            return;
        }
        // For example, a limit of 5 MB gives 5242880 bytes.
        long limitBytes = storageLimitInMB * 1024L * 1024L;
        for (TableDao table : DatabaseSchema.TABLES) {
            String name = table.getTableName();
            long rows = DatabaseUtils.queryNumEntries(database, name);
            // The rows check ends the loop once a table is empty, even if the database is still
            // over the limit, and moves on to the next table.
            while (usedBytes(database) > limitBytes && rows > 0) {
                // At least one row per pass, so small tables still shrink; for example, 25 rows
                // deletes 2, then 23 deletes 2.
                long batch = Math.max(1L, rows / 10);
                database.execSQL("DELETE FROM " + name + " WHERE rowid IN (SELECT rowid FROM " + name
                        + " ORDER BY rowid LIMIT ?)", new Object[]{batch});
                rows = DatabaseUtils.queryNumEntries(database, name);
            }
        }
    }

    public static long usedBytes(SQLiteDatabase database) {
        long pageCount = pragma(database, "page_count");
        long freePages = pragma(database, "freelist_count");
        // Freelist pages belong to the file but hold no data, so subtracting them counts only
        // pages in use, and deleted rows lower the figure.
        return (pageCount - freePages) * pragma(database, "page_size");
    }

    private static long pragma(SQLiteDatabase database, String name) {
        Cursor cursor = database.rawQuery("PRAGMA " + name, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }
}
