package com.raltatia;

/**
 * An item ValueComparator orders by its key (a null key sorts first).
 */
public class SortableItem {
    public Comparable key;
}
