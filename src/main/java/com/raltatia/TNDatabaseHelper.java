/*
 * Opens the SQLite database "TNData" at schema version 17 and funnels writes through one lock.
 * performWrite picks an operation by code and hands inserts to insertRow and insertBatch. Those
 * two refuse to write when the open database reports another version or an upgrade is running, and
 * call startUpgrade instead. startUpgrade runs its work on a background executor: it clears data,
 * drops the cached database handles and helper instance, and records whether recovery is needed.
 * Results are -2 while an upgrade is pending, -1 on error, and otherwise a row id, a count or 1.
 */
package com.raltatia;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;

import java.io.File;
import java.util.List;

public final class TNDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set true before the background upgrade is submitted and false when it ends or fails; while
     * it is true, inserts return -2.
     */
    public static volatile boolean isUpgrading;
    /**
     * Taken from the result of SessionIdProvider.reinitialize; once it is true, startUpgrade does
     * nothing more.
     */
    public static volatile boolean needsRecovery;
    public static volatile TNDatabaseHelper instance;
    public static Object instanceLock = new Object();
    /**
     * Serialises every performWrite call, including the insert helpers, because they run inside
     * the synchronized block.
     */
    public static Object writeLock = new Object();

    public TNDatabaseHelper(Context context) {
        // Version 17 must match the checks in insertRow and insertBatch; changing one without the
        // others makes every insert return -2 and trigger an upgrade.
        super(context, "TNData", null, 17);
    }

    /**
     * Returns its argument so the assignment can be used as a value.
     */
    public static boolean setNeedsRecovery(boolean value) {
        needsRecovery = value;
        return value;
    }

    /**
     * Codes: 1 inserts a row, 2 updates, 3 deletes, 4 copies files[0] to files[1], and 5
     * batch-inserts rows of ContentValues; any other code returns -1. Update and delete pass no
     * selection arguments, so whereClause must be complete, and a null clause affects every row.
     */
    public static long performWrite(ContentValues contentValues, String table, String logTag, String whereClause, int operation, File[] files, List rows) {
        long result;
        synchronized (writeLock) {
            SQLiteDatabase database = DatabaseConnection.getDatabase();
            if (database == null) {
                // A missing connection counts as an error (-1), not as a pending upgrade.
                return -1;
            }
            switch (operation) {
                case 1:
                    return insertRow(contentValues, table, logTag, database);
                case 2:
                    result = (long) database.update(table, contentValues, whereClause, null);
                    break;
                case 3:
                    result = (long) database.delete(table, whereClause, null);
                    break;
                case 4:
                    // A successful copy maps to 1 and a failed one to -1.
                    result = JsonListParser.copyFile(files[0], files[1]) ? 1 : -1;
                    break;
                case 5:
                    return insertBatch(rows, table, logTag, database);
                default:
                    result = -1;
                    break;
            }
        }
        return result;
    }

    public static long insertBatch(List list, String table, String logTag, SQLiteDatabase database) {
        try {
            // -2 tells the caller that this write was skipped because the schema is stale or being
            // rebuilt.
            if (database.getVersion() != 17 || isUpgrading) {
                startUpgrade();
                return -2;
            }
            int databaseState = DatabaseUtils.getDatabaseState(database);
            // States -1 and -2 from getDatabaseState mean the tables are unusable, and nothing is
            // written.
            if (databaseState != -2 && databaseState != -1) {
                // All rows go in one transaction: if any insert throws, setTransactionSuccessful
                // is skipped and endTransaction in finally rolls the whole batch back.
                database.beginTransaction();
                for (int i = 0; i < list.size(); i++) {
                    database.insert(table, null, (ContentValues) list.get(i));
                }
                database.setTransactionSuccessful();
                return 1;
            }
            ErrorReporter.warning(logTag, "Error during obtaining DB tables insertBatch !isEmpty = " + databaseState);
            return -1;
        } catch (SQLException e) {
            ErrorReporter.errorWithThrowable(logTag, "Exception during insertBatch row in DB table1 " + logTag, e);
            return -1;
        } catch (Exception e) {
            ErrorReporter.errorWithThrowable(logTag, "Exception during insertBatch row in DB table2 " + logTag, e);
            return -1;
        } finally {
            // inTransaction covers the early returns that happen before beginTransaction is
            // reached.
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    public static void startUpgrade() {
        // Skipped while an upgrade is already running or once recovery has been flagged.
        if (!isUpgrading && !needsRecovery) {
            isUpgrading = true;
            BackgroundExecutor.execute(new Runnable() {
                public final void run() {
                    try {
                        DatabaseMaintenance.clearData(false, false, false, true);
                        // Cached read and write handles are dropped together with the helper
                        // instance closed next.
                        DatabaseConnection.writableDatabase = null;
                        DatabaseConnection.readableDatabase = null;
                        closeInstance();
                        setNeedsRecovery(SessionIdProvider.reinitialize());
                        // isUpgrading is cleared before the optional restore, so inserts may
                        // resume while restoreData is still running.
                        isUpgrading = false;
                        if (needsRecovery) {
                            DatabaseMaintenance.restoreData(false);
                        }
                        ErrorReporter.debug("TNAT_DB_Helper", "DB UPGRADE COMPLETED WITH RESULT: " + needsRecovery);
                    } catch (Exception e) {
                        // Clearing the flag on failure lets a later stale write start another
                        // attempt.
                        isUpgrading = false;
                        ErrorReporter.errorWithThrowable("TNAT_DB_Helper", "DB UPGRADE FAILED.", e);
                    }
                }
            });
        }
    }

    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        ErrorReporter.debug("TNAT_DB_Helper", "SQLITE DB downgraded");
        try {
            // Downgrade and upgrade both rebuild the tables; errors are logged and swallowed, so
            // opening the database still proceeds.
            DatabaseMaintenance.recreateTables(true, database);
        } catch (Exception e) {
            ErrorReporter.errorWithThrowable("TNAT_DB_Helper", "Failure to downgrade.", e);
        }
    }

    public final void onOpen(SQLiteDatabase database) {
        ErrorReporter.debug("TNAT_DB_Helper", "SQLITE DB opened");
    }

    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        ErrorReporter.debug("TNAT_DB_Helper", "DB HELPER attempt to upgrade");
        try {
            DatabaseMaintenance.recreateTables(true, database);
        } catch (Exception e) {
            ErrorReporter.errorWithThrowable("TNAT_DB_Helper", "Failure to upgrade.", e);
        }
    }

    public static boolean closeInstance() {
        try {
            // Returns true when there is no instance to close. If close throws, the field stays
            // set and false is returned.
            if (instance != null) {
                instance.close();
                instance = null;
            }
            return true;
        } catch (Exception e) {
            ErrorReporter.error("TNAT_DB_Helper", "DB ERROR:", e.getMessage());
            return false;
        }
    }

    public static long insertRow(ContentValues contentValues, String table, String logTag, SQLiteDatabase database) {
        long rowId;
        try {
            if (database.getVersion() != 17 || isUpgrading) {
                startUpgrade();
                return -2;
            }
            int databaseState = DatabaseUtils.getDatabaseState(database);
            // The same unusable-table states as in insertBatch return -1 before any insert.
            if (databaseState == -2 || databaseState == -1) {
                ErrorReporter.warning(logTag, "Error during obtaining DB tables! isEmpty = " + databaseState);
                return -1;
            }
            // insertOrThrow throws SQLException on failure, which the outer handler turns into -1;
            // a returned row id is passed back unchanged.
            rowId = database.insertOrThrow(table, null, contentValues);
            if (rowId == -1) {
                try {
                    ErrorReporter.warning(logTag, "Error inserting row in DB table - (db.insertOrThrow)");
                } catch (SQLException e) {
                    ErrorReporter.errorWithThrowable(logTag, "Exception during inserting row in DB table1 " + logTag, e);
                    return rowId;
                } catch (Exception e) {
                    ErrorReporter.errorWithThrowable(logTag, "Exception during inserting row in DB table2 " + logTag, e);
                    return rowId;
                }
            }
            return rowId;
        } catch (SQLException e) {
            rowId = -1;
            ErrorReporter.errorWithThrowable(logTag, "Exception during inserting row in DB table1 " + logTag, e);
            return rowId;
        } catch (Exception e) {
            rowId = -1;
            ErrorReporter.errorWithThrowable(logTag, "Exception during inserting row in DB table2 " + logTag, e);
            return rowId;
        }
    }

    public final void onCreate(SQLiteDatabase database) {
        // Table creation for a new database is delegated entirely to DatabaseSchema.
        DatabaseSchema.createTables(database);
    }
}
