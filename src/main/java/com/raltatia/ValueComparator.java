/*
 * Orders SortableItem objects by key with Kotlin compareValues, so a null key sorts before any
 * non-null key.
 */
package com.raltatia;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((SortableItem) left).key, ((SortableItem) right).key);
    }
}
