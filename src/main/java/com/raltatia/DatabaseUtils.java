package com.raltatia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raltatia.sdk.framework.DatabaseConnection;

import java.io.File;
import java.util.ArrayList;

/**
 * Helper methods for working with the database
 */
public final class DatabaseUtils {

    // Minimum soft limit
    public final static long minSoftLimit = ConfigDefaults.minDbSoftLimit;
    // Minimum hard limit
    public final static long minHardLimit = ConfigDefaults.minDbHardLimit;
    // Minimum gap between soft limit and hard limit values
    public final static long hardSoftGap = minHardLimit - minSoftLimit;
    // Maximum hard limit
    public final static long maxHardLimit = 64L * SizeConstants.MEGABYTE;
    // Maximum soft limit
    public final static long maxSoftLimit = maxHardLimit - hardSoftGap;
    // have we warned that we're approaching the database storage limit?
    public static boolean warnedSoftLimit = false;
    /**
     * Both limits start at their minimums until setLimits runs.
     */
    public static long softLimit = minSoftLimit;
    public static long hardLimit = minHardLimit;

    /**
     * Sets the limits to apply to the database when the size of the database (including local
     * zip file) exceeds these values.
     * <p>
     * The hard limit is kept between its minimum and maximum; the soft limit is kept above its
     * minimum and at least the minimum gap below the hard limit.
     *
     * @param soft new soft limit
     * @param hard new hard limit
     */
    public static void setLimits(long soft, long hard) {
        long localHardLimit = hard;
        long localSoftLimit = soft;
        // The hard limit is clamped first because the soft limit's upper bound depends on it.
        hardLimit = localHardLimit;
        if (hardLimit < minHardLimit) {
            Logger.log(
                    LogLevel.WARNING.low,
                    "TUDBUtilityFunctions",
                    "Hard limit " + hardLimit + " less than minimum " + minHardLimit,
                    null
            );
            hardLimit = minHardLimit;
        } else if (hardLimit > maxHardLimit) {
            Logger.log(
                    LogLevel.WARNING.low,
                    "TUDBUtilityFunctions",
                    "Hard limit " + hardLimit + " greater than maximum " + maxHardLimit,
                    null
            );
            hardLimit = maxHardLimit;
        }

        softLimit = localSoftLimit;
        // A soft value below the minimum needs no gap check: hardLimit is at least minHardLimit,
        // which is exactly hardSoftGap above minSoftLimit.
        if (softLimit < minSoftLimit) {
            Logger.log(
                    LogLevel.WARNING.low,
                    "TUDBUtilityFunctions",
                    "Soft limit " + softLimit + " less than minimum " + minSoftLimit,
                    null
            );
            softLimit = minSoftLimit;
        } else {
            // Soft must stay at least hardSoftGap below the clamped hard limit and never exceed
            // maxSoftLimit; with gap g and a hard limit of 40 MB, soft is capped at 40 MB - g.
            long cappedMaxSoft = Math.min(maxSoftLimit, hardLimit - hardSoftGap);
            if (softLimit > cappedMaxSoft) {
                Logger.log(
                        LogLevel.WARNING.low,
                        "TUDBUtilityFunctions",
                        "Soft limit " + softLimit + " greater than maximum " + cappedMaxSoft,
                        null
                );
                softLimit = cappedMaxSoft;
            }
        }
    }

    /**
     * Returns true for the connection end, export start and stop events, otherwise only
     * when the database has not reached its hard limit.
     */
    public static boolean shouldSkipExport(DatabaseEvent isDataType, Context context) {
        // Export lifecycle events return true without touching disk; for other events the
        // threshold check runs and may broadcast as a side effect.
        return isDataType == DatabaseEvent.ConnectionEnd ||
                isDataType == DatabaseEvent.ExportStart ||
                isDataType == DatabaseEvent.OnStop ||
                !DatabaseUtils.checkExportThreshold(context);
    }

    /**
     * Checks if the DB has reached a threshold.
     * Returns true when the hard limit is reached; the soft limit only sends a one-time warning.
     */
    public static boolean checkExportThreshold(Context context) {
        long tempZipSize = 0;
        // A leftover temp archive counts toward the limits, so an unsent zip alone can reach them.
        File tempZip = new File(context.getFilesDir() + "/TEMPZIP.zip");
        if (tempZip.exists()) {
            // A missing zip counts as 0 bytes.
            tempZipSize = tempZip.length();
        }

        // Get the DB size, not the contents of the DB
        long dbSize = context.getDatabasePath("TNData").length();
        // add the temp zip size directly to the db size
        long total = tempZipSize + dbSize;

        // Check if the size threshold has been reached to push the data
        if (total >= hardLimit) {
            // Persisted before the broadcast goes out, so a receiver that reads Pending_Export
            // already sees true.
            ConfigReader.putBoolean(
                    DatabaseConnection.context,
                    "Pending_Export",
                    true
            );
            Intent intent = new Intent();
            intent.setAction(
                    "tusdk_1"
            );
            // tusdk_2 is true for the hard limit and false for the soft-limit warning on the same
            // action.
            intent.putExtra("tusdk_2", true);
            LocalBroadcastManager.getInstance(
                    context
            ).sendBroadcast(intent);
            // Reaching the hard limit returns before the soft check, so it never sets
            // warnedSoftLimit.
            return true;
        }
        // The soft warning is sent once; warnedSoftLimit is not cleared anywhere in this class.
        if (total >= softLimit && !warnedSoftLimit) {
            Intent intent2 = new Intent();
            intent2.setAction(
                    "tusdk_1"
            );
            intent2.putExtra("tusdk_2", false);
            LocalBroadcastManager.getInstance(
                    context
            ).sendBroadcast(intent2);
            warnedSoftLimit = true;
        }
        return false;
    }

    /**
     * Clear the contents of the database
     */
    public static void clearDatabase(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            // Reset all indexes so that next entry starts at 1
            TNDatabaseHelper.performWrite(
                    null,
                    "sqlite_sequence",
                    "TUDBUtilityFunctions",
                    null,
                    3,
                    null,
                    null
            );

            // Read all the tables of the database
            cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            ArrayList<String> tables = new ArrayList<>();
            // sqlite_sequence is left out here because it was already cleared above.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String tableName = cursor.getString(0);
                    // Save the name of those table that needs to be cleaned
                    if (!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence"))
                        tables.add(tableName);
                    cursor.moveToNext();
                }
            }

            // Clear tables
            closeCursor(cursor);
            // The cursor is closed before the writes; the second close in finally does nothing
            // because closeCursor checks isClosed.
            if (tables.size() > 0) {
                for (String table : tables) {
                    TNDatabaseHelper.performWrite(null, table, "TUDBUtilityFunctions", null, 3,
                            null, null);
                }
            }

        } catch (Exception e) {
            // Failures are logged and swallowed; tables cleared before the failure stay cleared.
            Logger.log(
                    LogLevel.ERROR.high,
                    "TUDBUtilityFunctions",
                    "Clear DB failed: " + e.getMessage(),
                    e
            );
        } finally {
            closeCursor(cursor);
            if (database != null) {
                // The passed database is always closed, on success too, so callers must not use it
                // afterwards.
                database.close();
            }
        }
    }


    /**
     * Closes given cursor
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.log(
                    LogLevel.DEBUG.low,
                    "TUDBUtilityFunctions",
                    "Exception during cursor closure.",
                    e
            );
        }
    }

    /**
     * Gets last record id from given table name, or -1 if there is none
     */
    public static int getLastRecordId(SQLiteDatabase database, String tableName) {
        int recordId = -1;
        Cursor cursor = null;
        String query = "SELECT MAX(_id) FROM " + tableName;
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToNext()) {
                // -1 remains only when the query throws or returns no row.
                recordId = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.log(
                    LogLevel.WARNING.high,
                    "TUDBUtilityFunctions",
                    "Get Last Record from table failed: " + tableName + " msg:" + e.getMessage(),
                    e
            );
        } finally {
            closeCursor(cursor);
        }
        return recordId;
    }

    /**
     * @return 1 = all tables empty, 0 = contains data, -1 = no tables or query failed,
     * -2 = fewer than 3 tables
     */
    public static int getDatabaseState(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            // Read all the tables of the database
            cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            // The count includes system tables such as android_metadata, so fewer than 3 is
            // treated as a broken schema before any table is read.
            if (cursor == null || cursor.getCount() < 3) {
                Logger.log(
                        LogLevel.WARNING.high,
                        "TUDBUtilityFunctions",
                        "DB contains: less than 3 tables but should have 7 tables.",
                        null
                );
                return -2;
            }

            ArrayList<String> tables = new ArrayList<>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String tableName = cursor.getString(0);
                    // Avoid the table that does not need to be cleaned
                    if (!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence"))
                        tables.add(tableName);
                    cursor.moveToNext();
                }
            }
            closeCursor(cursor);

            // Check if the tables of the database are empty
            if (tables.size() > 0) {
                // Stops at the first table with rows; a table whose count fails reads as empty
                // because getRowCount returns 0 on failure.
                for (String table : tables)
                    if (getRowCount(database, table) > 0) {
                        return 0;
                    }
                return 1;
            }
            // Reached when every table found is a system table.
            return -1;

        } catch (Exception e) {
            Logger.log(
                    LogLevel.WARNING.high,
                    "TUDBUtilityFunctions",
                    "Is DB Empty query failed: " + e.getMessage(),
                    e
            );
            return -1;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * @return returns total number of records
     */
    public static int getRowCount(SQLiteDatabase database, String tableName) {
        int totalCount = 0;
        String query;
        Cursor cursor = null;
        query = "SELECT COUNT(*) FROM " + tableName;
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToNext()) {
                // 0 is returned both for an empty table and for a failed query.
                totalCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.log(LogLevel.WARNING.high,
                    "TUDBUtilityFunctions",
                    "Get Total count from table " + tableName + " failed: " + e.getMessage(), e);
        } finally {
            closeCursor(cursor);
        }
        return totalCount;
    }
}
