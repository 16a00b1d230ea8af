/*
 * Holds one final JobQueue reference, set once in the constructor.
 */
package com.raltatia;

public final class DataHolder {

    public final JobQueue store;

    public DataHolder(JobQueue store) {
        this.store = store;
    }
}
