/*
 * Wraps one TelephonyManager so callers get its cell list without checking it for null.
 */
package com.raltatia;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.List;

/**
 * The cells the telephony manager reports.
 */
public final class TelephonyDataSource {
    public final TelephonyManager telephonyManager;

    public TelephonyDataSource(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public final List<CellInfo> getAllCellInfo() {
        List<CellInfo> cells = telephonyManager.getAllCellInfo();
        // The platform call may return null; that case becomes an empty list, so callers can loop
        // over the result directly.
        return cells == null ? Collections.<CellInfo>emptyList() : cells;
    }
}
