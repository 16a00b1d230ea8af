/*
 * Callback contract: decide whether to run for an event id, receive events, and clear.
 */
package com.raltatia;

public interface TriggerCallback {

    boolean shouldRun(long eventId);

    void onEvent(TriggerEvent triggerEvent);

    void clear();
}
