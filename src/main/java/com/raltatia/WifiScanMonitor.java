/*
 * Supplies the reason and the single trigger type for Wi-Fi scan triggers. Unlike the other Wi-Fi
 * monitors, it extends BaseTriggerInfo directly and takes no network monitor or scheduler.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fired by the Wi-Fi scan receiver when scan results are available.
 */
public final class WifiScanMonitor extends BaseTriggerInfo {
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.WIFI_SCAN);

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.WIFI_SCAN_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
