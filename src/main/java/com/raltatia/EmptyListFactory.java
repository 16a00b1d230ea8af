/*
 * Returns a new, empty, raw ArrayList on each call and ignores its argument.
 */
package com.raltatia;

import java.util.ArrayList;

public final class EmptyListFactory {

    public static ArrayList newList(ConnectionDetails details) {
        return new ArrayList<>();
    }
}
