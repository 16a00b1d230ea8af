package com.raltatia;

import android.os.Bundle;

/**
 * Base of the SDK's long-running services: running while the service works, marker set by its
 * heartbeat, and the events the service reacts to.
 */
public abstract class JobService2 {
    public volatile Marker2 marker;
    public volatile boolean running;

    public abstract void dispatchEvent(int event, Bundle data);
}
