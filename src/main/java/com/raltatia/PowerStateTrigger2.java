/*
 * Describes the power-state trigger: a fixed reason and the two trigger types for power connected
 * and disconnected, plus a check of the current charging status.
 */
package com.raltatia;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PowerStateTrigger2 extends BaseTriggerInfo {

  public final Context context;

  public TriggerReason triggerReason;

  public final List<TriggerType> triggerTypes;

  public PowerStateTrigger2(Context context) {
    this.context = context;
    this.triggerReason = TriggerReason.POWER_STATE_TRIGGER;
    this.triggerTypes = CollectionsKt.listOf(new TriggerType[]{TriggerType.POWER_CONNECTED, TriggerType.POWER_DISCONNECTED});
  }

  /**
   * Registering a null receiver for the sticky battery broadcast returns the last battery intent
   * without subscribing. A missing intent yields -1, which counts as not charging.
   */
  public final boolean isCharging() {
    IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    Intent intent = this.context.registerReceiver(null, intentFilter);
    int intExtra = -1;
    if (intent != null) {
      intExtra = intent.getIntExtra("status", -1);
    }
    // 2 = charging, 5 = full
    return intExtra == 2 || intExtra == 5;
  }

  @Override
  public final TriggerReason getTriggerReason() {
    return this.triggerReason;
  }

  @Override
  public final List<TriggerType> getTriggerTypes() {
    return this.triggerTypes;
  }
}
