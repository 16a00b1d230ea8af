/*
 * Drives the SDK lifecycle over the globals in DatabaseConnection. start and shutdown run the
 * collection commands on the Scheduler for the stored context. clearData wipes tables, preferences
 * and a temporary zip. closeDatabase drops the cached handles so that the next getDatabase reopens
 * them. Without a context, start and clearData return at once, shutdown skips its stop command,
 * and stopSdk throws TUException.
 */
package com.raltatia.sdk.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raltatia.ConfigReader;
import com.raltatia.DatabaseSchema;
import com.raltatia.DatabaseUtils;
import com.raltatia.ErrorReporter;
import com.raltatia.RawConfigStore;
import com.raltatia.ReportLogger;
import com.raltatia.Scheduler;
import com.raltatia.StartCollectionCommand;
import com.raltatia.StopCollectionCommand;
import com.raltatia.TNDatabaseHelper;

import java.io.File;

/**
 * The SDK's lifecycle: start, stop, error handling and the clearing of its data.
 */
public final class DatabaseMaintenance {
    /**
     * Volatile, so a write on one thread is seen on the others. In this class it is only ever set
     * to false, by start(true) and by shutdown.
     */
    public static volatile boolean running;

    public static void initialize() {
        // The logger is created lazily. Later calls keep the first ReportLogger.
        if (ErrorReporter.logger == null) {
            ErrorReporter.logger = new ReportLogger();
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Starts collection (when consent is given); with force set, even when it is marked running.
     */
    public static void start(boolean force) {
        Context context = DatabaseConnection.context;
        if (context == null) {
            return;
        }
        // Only a forced start touches the flag. A normal start leaves running as it was before
        // StartCollectionCommand runs.
        if (force) {
            running = false;
        }
        new StartCollectionCommand(Scheduler.getInstance(context)).run();
    }

    /**
     * Error code 1 (database error): the database is closed so that the next use reopens it.
     */
    public static void handleError(int errorCode) {
        // Any other code is ignored. handleError(1) closes the database, while handleError(2) does
        // nothing.
        if (errorCode == 1) {
            closeDatabase();
        }
    }

    public static void shutdown(boolean clearData, boolean closeDatabase, boolean stopCollection, boolean dropConfiguration) {
        Context context = DatabaseConnection.context;
        // Without a context the stop command is skipped, but the flag reset and the requested
        // cleanup still run.
        if (stopCollection && context != null) {
            new StopCollectionCommand(Scheduler.getInstance(context)).run();
        }
        running = false;
        if (clearData) {
            // Tables and the temporary zip are cleared but preferences are kept. clearData itself
            // returns early when there is no context.
            clearData(true, false, true, false);
        }
        if (closeDatabase) {
            closeDatabase();
        }
        if (dropConfiguration) {
            DatabaseConnection.energyConfiguration = null;
        }
    }

    /**
     * stopSdk always stops collection and never drops the energy configuration.
     */
    public static void stopSdk(boolean clearData, boolean closeDatabase) throws TUException {
        if (DatabaseConnection.context == null) {
            throw new TUException("SDK not initialised");
        }
        shutdown(clearData, closeDatabase, true, false);
    }

    /**
     * Empties the SDK's tables, its preference files and its files, and closes the database, as
     * the flags ask.
     */
    public static void clearData(boolean tables, boolean preferences, boolean files, boolean closeDatabase) {
        Context context = DatabaseConnection.context;
        if (context == null) {
            return;
        }
        if (tables) {
            // getDatabase opens the database lazily, so clearing may open it only to wipe it.
            SQLiteDatabase database = DatabaseConnection.getDatabase();
            if (database != null) {
                // clearDatabase closes the database when done
                DatabaseUtils.clearDatabase(database);
                // Nulling the cached handles matters here. Otherwise writableDatabase would still
                // point at the closed database, and getDatabase would return that handle instead
                // of reopening.
                closeDatabase();
            }
        }
        if (preferences) {
            // commit writes synchronously, so the preferences are gone by the time clearData
            // returns. The cached energyConfiguration is dropped below for the same reason.
            ConfigReader.prefs(context).edit().clear().commit();
            context.getSharedPreferences("TUQoSTestsV2", Context.MODE_PRIVATE).edit().clear().commit();
            new RawConfigStore(context).clear();
            DatabaseConnection.energyConfiguration = null;
        }
        if (files) {
            // The result of delete is ignored, so a missing zip is not an error.
            new File(context.getFilesDir(), "TEMPZIP.zip").delete();
        }
        if (closeDatabase) {
            closeDatabase();
        }
    }

    /**
     * Reopens the database, and with recreate set rebuilds its tables.
     */
    public static void restoreData(boolean recreate) {
        // Without a context getDatabase returns null, and the rebuild is then skipped.
        SQLiteDatabase database = DatabaseConnection.getDatabase();
        if (recreate && database != null) {
            recreateTables(true, database);
        }
    }

    public static void recreateTables(boolean drop, SQLiteDatabase database) {
        // With drop set, existing tables and their rows go before the schema is created again.
        if (drop) {
            DatabaseSchema.dropTables(database);
        }
        DatabaseSchema.createTables(database);
    }

    public static void closeDatabase() {
        // Both handles are nulled before the helper closes, so getDatabase builds a fresh
        // connection instead of reusing a closed one.
        DatabaseConnection.writableDatabase = null;
        DatabaseConnection.readableDatabase = null;
        TNDatabaseHelper.closeInstance();
    }
}
