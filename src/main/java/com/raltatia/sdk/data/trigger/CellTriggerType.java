/*
 * Maps each cell technology (CDMA, WCDMA, GSM, NR and LTE) to its *_CELL trigger type.
 * getTriggerType returns the one fixed per constant.
 */
package com.raltatia.sdk.data.trigger;

public enum CellTriggerType {
    CDMA(TriggerType.CDMA_CELL),
    WCDMA(TriggerType.WCDMA_CELL),
    GSM(TriggerType.GSM_CELL),
    NR(TriggerType.NR_CELL),
    LTE(TriggerType.LTE_CELL);

    private final TriggerType triggerType;

    CellTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
