/*
 * Maps BroadcastReceiverInfo records to and from rows of the broadcast_receivers SQLite table,
 * giving TableDao the create statement, the table name and the column conversions in both
 * directions.
 */
package com.raltatia;

import android.content.ContentValues;
import android.database.Cursor;

public final class BroadcastReceiverTable extends TableDao<BroadcastReceiverInfo> {
    @Override
    public final ContentValues toValues(Object obj) {
        // The cast expects a BroadcastReceiverInfo; any other object throws ClassCastException.
        BroadcastReceiverInfo broadcastReceiverInfo = (BroadcastReceiverInfo) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Long.valueOf(broadcastReceiverInfo.id));
        contentValues.put("name", broadcastReceiverInfo.name);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        long id = getLong("id", cursor);
        String name = getString("name", cursor);
        // A null name column becomes an empty string, so a returned record never holds a null
        // name.
        if (name == null) {
            name = "";
        }
        return new BroadcastReceiverInfo(id, name);
    }

    @Override
    public final String getCreateSql() {
        return "create table if not exists broadcast_receivers (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL);";
    }

    @Override
    public final String getTableName() {
        return "broadcast_receivers";
    }
}
