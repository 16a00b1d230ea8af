package com.raltatia;

import java.util.ArrayList;

/**
 * Holds the listeners and the registered, started and finished flags as plain mutable fields,
 * and whether the app is visible (and has ever been shown or hidden).
 */
public final class ListenerState {
    public final ArrayList<AppVisibilityListener> listeners = new ArrayList<>();
    public boolean registered;
    public boolean started;
    public boolean finished;
    public boolean running;
    public boolean failed;
    public boolean appVisible;
    public boolean hasBeenVisible;
    public boolean hasBeenHidden;

    public interface StateListener {
        void onDone();

        void onStarted();
    }

    public interface AppVisibilityListener {
        void onAppForeground();

        void onAppBackground();
    }
}
