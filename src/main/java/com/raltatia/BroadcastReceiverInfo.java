/*
 * Holds an immutable pair of a numeric id and a name.
 */
package com.raltatia;

public final class BroadcastReceiverInfo {
    public final long id;
    public final String name;

    public BroadcastReceiverInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
