/*
 * Wraps an atomic boolean that starts false; reset sets it back to false.
 */
package com.raltatia;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResettableFlag {
    public AtomicBoolean flag = new AtomicBoolean(false);

    public final void reset() {
        flag.set(false);
    }
}
