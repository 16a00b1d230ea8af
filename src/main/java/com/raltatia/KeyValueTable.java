/*
 * Maps KeyValue records to and from rows of the key_value_data table for TableDao, with the key
 * kept in the id column.
 */
package com.raltatia;

import android.content.ContentValues;
import android.database.Cursor;

public final class KeyValueTable extends TableDao<KeyValue> {
    @Override
    public final ContentValues toValues(Object obj) {
        KeyValue keyValue = (KeyValue) obj;
        ContentValues contentValues = new ContentValues();
        // A null record puts null into both columns, which the NOT NULL columns in the create
        // statement reject on insert.
        contentValues.put("id", (String) (keyValue == null ? null : keyValue.key));
        contentValues.put("value", (String) (keyValue != null ? keyValue.value : null));
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        KeyValue keyValue;
        String id = getString("id", cursor);
        // A row without an id maps to null rather than to a record. A missing value becomes an
        // empty string, so a returned record never holds a null value.
        if (id == null) {
            keyValue = null;
        } else {
            String value = getString("value", cursor);
            if (value == null) {
                value = "";
            }
            keyValue = new KeyValue(id, value);
        }
        return keyValue;
    }

    @Override
    public final String getCreateSql() {
        // The id is the primary key, so each key has at most one row.
        return "create table if not exists key_value_data (id TEXT NOT NULL PRIMARY KEY, value TEXT NOT NULL);";
    }

    @Override
    public final String getTableName() {
        return "key_value_data";
    }
}
