package com.raltatia;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One SDK table: its schema and the mapping between rows and items of type T.
 */
public abstract class TableDao<T> {
    public abstract ContentValues toValues(Object item);

    public abstract Object fromCursor(Cursor cursor);

    public abstract String getCreateSql();

    public abstract String getTableName();

    public static String getString(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static long getLong(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }
}
