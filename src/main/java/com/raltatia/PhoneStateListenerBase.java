package com.raltatia;

import java.util.ArrayList;

/**
 * Base of the two phone state listeners. Controllers register in the owner lists: started and
 * stopped owners steer listening (notifyStarted/notifyStopped apply the owner's current state),
 * changed owners hear of every phone state change.
 */
public abstract class PhoneStateListenerBase {
    public final ArrayList<PhoneStateController> startedOwners = new ArrayList<>();
    public final ArrayList<PhoneStateController> stoppedOwners = new ArrayList<>();
    public final ArrayList<PhoneStateController> changedOwners = new ArrayList<>();
    public final ArrayList<PhoneStateController> listeningOwners = new ArrayList<>();
    public boolean listening;

    public abstract void startListening();

    public abstract void stopListening();

    public final synchronized void notifyStarted(PhoneStateController owner) {
        if (owner.started && !listening) {
            startListening();
            listening = true;
        }
    }

    public final synchronized void notifyStopped(PhoneStateController owner) {
        if (!owner.started && listening) {
            stopListening();
            listening = false;
        }
    }

    /**
     * Stops listening and forgets every owner, so the controller's setup can build afresh.
     */
    public final synchronized void refresh() {
        if (listening) {
            stopListening();
            listening = false;
        }
        // Each list is cleared under its own lock, the one its adds and copies take.
        synchronized (startedOwners) { startedOwners.clear(); }
        synchronized (stoppedOwners) { stoppedOwners.clear(); }
        synchronized (changedOwners) { changedOwners.clear(); }
        synchronized (listeningOwners) { listeningOwners.clear(); }
    }

    public final void onPhoneStateChanged() {
        ArrayList<PhoneStateController> owners;
        synchronized (changedOwners) {
            owners = new ArrayList<>(changedOwners);
        }
        for (PhoneStateController owner : owners) {
            owner.onPhoneStateChanged();
        }
    }
}
