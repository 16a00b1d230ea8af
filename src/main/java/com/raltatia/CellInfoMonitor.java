/*
 * Answers whether the device is registered on a cell of a given radio technology by scanning the
 * telephony data source's full cell list on every call. As a monitor it reports the cell trigger
 * reason and five cell trigger types. CellTrigger calls isRegisteredOn when it is checked, so each
 * answer reflects the cell list at that moment.
 */
package com.raltatia;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;

import com.raltatia.sdk.data.trigger.CellTriggerType;
import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The monitor behind the cell triggers, fired with the radio state; it tells the technology of the
 * cell the device is registered on.
 */
public final class CellInfoMonitor extends BaseTriggerInfo {
    public final TelephonyDataSource telephonyDataSource;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.CDMA_CELL, TriggerType.WCDMA_CELL,
            TriggerType.GSM_CELL, TriggerType.NR_CELL, TriggerType.LTE_CELL);

    public CellInfoMonitor(TelephonyDataSource telephonyDataSource) {
        this.telephonyDataSource = telephonyDataSource;
    }

    /**
     * Cells not marked as registered are skipped. Returns true at the first registered cell whose
     * class matches the type, and false when none matches or the list is empty. When several cells
     * are registered, any single match is enough.
     */
    public final boolean isRegisteredOn(CellTriggerType cellType) {
        for (CellInfo cell : telephonyDataSource.getAllCellInfo()) {
            if (!cell.isRegistered()) {
                continue;
            }
            switch (cellType) {
                case CDMA:
                    if (cell instanceof CellInfoCdma) return true;
                    break;
                case WCDMA:
                    if (cell instanceof CellInfoWcdma) return true;
                    break;
                case GSM:
                    if (cell instanceof CellInfoGsm) return true;
                    break;
                case NR:
                    if (cell instanceof CellInfoNr) return true;
                    break;
                // Every type not listed above, LTE included, falls through to the LTE check, so
                // any other type matches only LTE cells.
                default:
                    if (cell instanceof CellInfoLte) return true;
                    break;
            }
        }
        return false;
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.CELL_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
