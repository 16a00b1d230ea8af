/*
 * Fixed pair of a MetadataHandle as primary and a ConnectionInfo as secondary; neither is
 * null-checked.
 */
package com.raltatia;

public final class ResultPair {

    public final MetadataHandle primary;
    public final ConnectionInfo secondary;

    public ResultPair(MetadataHandle handle, ConnectionInfo cInfo) {
        this.primary = handle;
        this.secondary = cInfo;
    }
}
