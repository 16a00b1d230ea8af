/*
 * Cell info reader that ignores the TelephonyManager it is given and always returns an empty list.
 */
package com.raltatia;

import android.telephony.TelephonyManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyCellInfoProvider implements CellInfoReader {

    @Override
    public final List readCellInfo(TelephonyManager telephonyManager) {
        return CollectionsKt.emptyList();
    }
}
