/*
 * Describes the WifiVisibility table. buildContentValues packs one scan result into ContentValues
 * keyed by column name, and T1Record formats signal strength, frequency and location as a
 * bracketed text record.
 */
package com.raltatia;

import android.content.ContentValues;

import java.util.Locale;

public final class WifiVisibilityTable {
    public static final String TABLE_NAME;

    static {
        String databaseName = DatabaseSchema.databaseName;
        TABLE_NAME = "WifiVisibility";
    }

    /**
     * Int and long arguments are boxed; String arguments are put as given, so a null becomes a
     * null column value.
     */
    public static ContentValues buildContentValues(long timestamp, String bssid, String ssid, int rssi, int frequency, String location, String capabilities, int twv1, int twv2, int twv3, int twv4, String twv5) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("TIMESTAMP", Long.valueOf(timestamp));
        contentValues.put("BSSID", bssid);
        contentValues.put("SSID", ssid);
        contentValues.put("RSSI", Integer.valueOf(rssi));
        contentValues.put("FREQUENCY", Integer.valueOf(frequency));
        contentValues.put("LOCATION", location);
        contentValues.put("CAPABILITIES", capabilities);
        contentValues.put("TWV1", Integer.valueOf(twv1));
        contentValues.put("TWV2", Integer.valueOf(twv2));
        contentValues.put("TWV3", Integer.valueOf(twv3));
        contentValues.put("TWV4", Integer.valueOf(twv4));
        contentValues.put("TWV5", twv5);
        return contentValues;
    }

    public static final class T1Record {
        public int rssi;
        public int frequency;
        public String location;

        /**
         * rssi and frequency are taken as given; only location is checked.
         */
        public T1Record(int rssi, int frequency, String location) {
            this.rssi = rssi;
            this.frequency = frequency;
            // Values containing brackets or commas would break the record format.
            if (location != null && !location.matches(".*[\\[,\\]].*")) {
                this.location = location;
            } else {
                SdkLogLevel logLevel = ConfigDefaults.defaultLogLevel;
                this.location = "-32768";
            }
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the numbers in ASCII digits; rssi -70, frequency 2412 and
            // location "abc" give "[-70,2412,abc]".
            return String.format(Locale.ENGLISH, "[%d,%d,%s]", new Object[]{Integer.valueOf(rssi), Integer.valueOf(frequency), location});
        }
    }
}
