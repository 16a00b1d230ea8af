package com.raltatia;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's service locator for its commands: the consent store, the listener state, the trigger
 * handler and the triggers registered while collection runs.
 */
public final class Scheduler {
    public static Scheduler instance;

    public final Context context;
    public final ConsentStore consentStore = new ConsentStore();
    public final ListenerState listenerState = new ListenerState();
    public final TriggerHandler triggerHandler = new TriggerHandler(this);
    public final List<BaseTrigger> triggers = new ArrayList<>();
    public DatabaseHelper dependencies;
    public ReceiverRegistry2 receiverRegistry;

    public Scheduler(Context context) {
        this.context = context;
    }

    public static synchronized Scheduler getInstance(Context context) {
        if (instance == null) {
            instance = new Scheduler(context.getApplicationContext());
        }
        return instance;
    }

    public ConsentStore getConsentStore() {
        return consentStore;
    }

    public ListenerState getListenerState() {
        return listenerState;
    }

    public TriggerHandler getTriggerHandler() {
        return triggerHandler;
    }

    /**
     * Builds the named triggers and registers their receivers; each trigger that holds when its
     * monitor fires is handed to the trigger handler.
     */
    public synchronized void registerTriggers(List<String> names) {
        if (dependencies == null) {
            dependencies = new DatabaseHelper(context);
            receiverRegistry = new ReceiverRegistry2(context, new ReceiverFactory(dependencies), new ReceiverRegistry(),
                    new TriggerToReceiverMapper(), Collections.emptyList());
        }
        for (Object created : new TriggerFactory(dependencies).createTriggers(names)) {
            BaseTrigger trigger = (BaseTrigger) created;
            BaseTriggerInfo host = trigger.host;
            host.setCallback(event -> onTriggered(host, event));
            receiverRegistry.registerForTrigger(trigger);
            triggers.add(trigger);
        }
    }

    /**
     * A monitor may serve several triggers (battery low and ok): the event is handled once if any
     * of its registered triggers holds.
     */
    public synchronized void onTriggered(BaseTriggerInfo host, TriggerEvent event) {
        for (BaseTrigger trigger : triggers) {
            if (trigger.host == host && trigger.matches(event)) {
                triggerHandler.handle(event.reason);
                return;
            }
        }
    }

    public synchronized void unregisterTriggers() {
        for (BaseTrigger trigger : triggers) {
            receiverRegistry.unregisterForTrigger(trigger);
            trigger.host.setCallback(null);
        }
        triggers.clear();
    }
}
