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
     * Which optional values (TestResultData's user agent) are kept: stateSetting names the
     * permission checked, the two flags say whether to keep them with and without it. Unset, they
     * are not kept.
     */
    public static final class Config {
        public String stateSetting;
        public boolean enabledWhenPermitted;
        public boolean enabledWhenNotPermitted;
    }

    public static final Config config = new Config();

    /**
     * Quota scaling (TestQuotaHelper.applyScaleFactor), off unless set: a test id up to threshold
     * takes smallFactor, a higher one largeFactor.
     */
    public boolean scalingEnabled;
    public int threshold;
    public double smallFactor = 1.0D;
    public double largeFactor = 1.0D;

    private static final DatabaseConnection instance = new DatabaseConnection();

    public static DatabaseConnection getInstance() {
        return instance;
    }

    public static Config getConfig() {
        return config;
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
