/*
 * Compares two job results by sort key via Kotlin compareValues, where a null key sorts first;
 * non-JobResult arguments throw ClassCastException.
 */
package com.raltatia;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders job results by their sort key.
 */
public final class ResultComparator<T> implements Comparator {

    @Override
    public final int compare(final Object result1, final Object result2) {
        return ComparisonsKt.compareValues(
                ((JobResult) result1).getSortKey(),
                ((JobResult) result2).getSortKey()
        );
    }
}
