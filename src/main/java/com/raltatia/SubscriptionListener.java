/*
 * A callback told that the subscription changed, with no details of the change.
 */
package com.raltatia;

public interface SubscriptionListener {
    void onSubscriptionChanged();
}
