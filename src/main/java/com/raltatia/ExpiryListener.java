/*
 * Callback interface reporting expiry with a single long argument named when.
 */
package com.raltatia;

public interface ExpiryListener {

    void onExpired(long when);
}
