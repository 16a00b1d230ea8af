/*
 * Declares a single call that reads cell information through a TelephonyManager.
 */
package com.raltatia;

import android.telephony.TelephonyManager;

import java.util.List;

public interface CellInfoReader {
    List readCellInfo(TelephonyManager telephonyManager);
}
