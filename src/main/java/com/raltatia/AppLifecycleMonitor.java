/*
 * Keeps the app's foreground state for the foreground and background triggers, which read
 * listenerState.running in matches. The constructor seeds that state from the lifecycle source.
 * attach and detach add this monitor to, and remove it from, the source's listeners. Each
 * foreground change updates the state and then notifies.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Follows the app's foreground state while a callback is set; listenerState.running is true while
 * the app is in the foreground.
 */
public final class AppLifecycleMonitor extends BaseTriggerInfo implements LifecycleSource.Listener {
    public final LifecycleSource lifecycleSource;
    public final ListenerState listenerState = new ListenerState();
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.APP_LIFECYCLE, TriggerType.APP_FOREGROUND, TriggerType.APP_BACKGROUND);

    public AppLifecycleMonitor(LifecycleSource lifecycleSource) {
        this.lifecycleSource = lifecycleSource;
        // Seeding the state here lets triggers match correctly before the first change arrives.
        this.listenerState.running = lifecycleSource.isInForeground();
    }

    @Override
    public final void attach() {
        lifecycleSource.listeners.add(this);
    }

    @Override
    public final void detach() {
        lifecycleSource.listeners.remove(this);
    }

    @Override
    public final void onForegroundChanged(boolean foreground) {
        // Set before notifyTriggered, so triggers evaluated during the notification see the new
        // state.
        listenerState.running = foreground;
        notifyTriggered();
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.APP_LIFECYCLE_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
