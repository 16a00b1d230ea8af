package com.raltatia.sdk.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raltatia.NatConfiguration;
import com.raltatia.TNDatabaseHelper;

/**
 * The SDK's globals: the application context, the open database and the shared configuration.
 */
public final class DatabaseConnection {
    public static Context context;
    public static boolean loggingEnabled = true;
    // "-16384" marks the developer configuration as not yet loaded
    public static String devConfig = "-16384";
    public static NatConfiguration energyConfiguration;
    public static SQLiteDatabase writableDatabase;
    public static SQLiteDatabase readableDatabase;

    public static Context getContext() {
        return context;
    }

    /**
     * Opens "TNData" through TNDatabaseHelper on first use; null without a context.
     */
    public static SQLiteDatabase getDatabase() {
        if (writableDatabase == null && context != null) {
            synchronized (TNDatabaseHelper.instanceLock) {
                if (TNDatabaseHelper.instance == null) {
                    TNDatabaseHelper.instance = new TNDatabaseHelper(context);
                }
                writableDatabase = TNDatabaseHelper.instance.getWritableDatabase();
            }
        }
        return writableDatabase;
    }
}
