package com.raltatia;

/**
 * What a DeferredCall runs: invoked with the call's stored delay.
 */
public interface DelayedTarget {
    void invoke(long delay);
}
