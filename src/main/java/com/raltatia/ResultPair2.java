/*
 * Immutable pair of a ServerListConverter and an ErrorLogger, both fixed at construction.
 */
package com.raltatia;

public final class ResultPair2 {
    public final ServerListConverter left;
    public final ErrorLogger right;

    public ResultPair2(ServerListConverter obj, ErrorLogger impl) {
        left = obj;
        right = impl;
    }
}
