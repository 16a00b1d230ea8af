/*
 * Keeps one final DatabaseHelper reference given at construction; no other behaviour is defined
 * here.
 */
package com.raltatia;

public final class DatabaseUpgradeHelper {

    public final DatabaseHelper databaseHelper;

    public DatabaseUpgradeHelper(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }
}
