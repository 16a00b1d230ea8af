/*
 * Trigger that holds when the current screen state, as read from the monitor, equals the screen
 * state it was built for.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.ScreenStateTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class ScreenStateTrigger extends BaseTrigger {

    public final ScreenStateTriggerType screenState;
    public final ScreenStateMonitor monitor;
    public final TriggerType triggerType;

    public ScreenStateTrigger(ScreenStateTriggerType screenState,
                              ScreenStateMonitor monitor) {
        super(monitor);
        this.screenState = screenState;
        this.monitor = monitor;
        // The trigger type is taken from the screen state once, at construction.
        this.triggerType = screenState.getTriggerType();
    }

    @Override
    public final boolean matches(TriggerEvent event) {
        if (screenState == ScreenStateTriggerType.SCREEN_ON) {
            return monitor.isScreenInteractive();
        }
        return !monitor.isScreenInteractive();
    }

    @Override
    public final TriggerType getTriggerType() {
        return triggerType;
    }
}
