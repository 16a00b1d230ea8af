package com.raltatia;

import java.util.ArrayList;

/**
 * Holds the listeners and the registered, started and finished flags as plain mutable fields.
 */
public final class ListenerState {
    public final ArrayList listeners = new ArrayList();
    public boolean registered;
    public boolean started;
    public boolean finished;
    public boolean running;
    public boolean failed;

    public interface StateListener {
        void onDone();

        void onStarted();
    }
}
