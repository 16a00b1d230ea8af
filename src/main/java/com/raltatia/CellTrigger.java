/*
 * A cell trigger that holds while the device is registered on a cell of its configured technology.
 * The event passed to matches is ignored, and the monitor is asked afresh each time.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.CellTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class CellTrigger extends BaseTrigger {
    public final CellTriggerType cellType;
    public final CellInfoMonitor monitor;

    public CellTrigger(CellTriggerType cellType, CellInfoMonitor monitor) {
        super(monitor);
        this.cellType = cellType;
        this.monitor = monitor;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        return monitor.isRegisteredOn(cellType);
    }

    @Override
    public final TriggerType getTriggerType() {
        return cellType.getTriggerType();
    }
}
