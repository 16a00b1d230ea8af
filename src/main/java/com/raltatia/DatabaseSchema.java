/*
 * Lists the SDK's three tables and creates or drops each of them in that order with raw SQL on a
 * given database.
 */
package com.raltatia;

import android.database.sqlite.SQLiteDatabase;

/**
 * The tables of "TNData".
 */
public final class DatabaseSchema {
    public static final String databaseName = "TNData";
    public static final TableDao[] TABLES = {new KeyValueTable(), new BroadcastReceiverTable(), new JobResultTable()};

    public static void createTables(SQLiteDatabase database) {
        for (TableDao table : TABLES) {
            database.execSQL(table.getCreateSql());
        }
    }

    public static void dropTables(SQLiteDatabase database) {
        for (TableDao table : TABLES) {
            // IF EXISTS lets the drop run on a database where a table was never created.
            database.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
        }
    }
}
