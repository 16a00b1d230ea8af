/*
 * Contract for a store whose whole list is cleared, replaced or read at once.
 */
package com.raltatia;

import java.util.List;

public interface ListStore {
    void clear();

    void replaceAll(List items);

    List getAll();
}
