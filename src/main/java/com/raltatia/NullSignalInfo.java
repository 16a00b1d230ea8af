/*
 * Cell info source that reports no data: every string, boolean and integer accessor returns null
 * whatever index is passed, and getList returns one shared empty list.
 */
package com.raltatia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NullSignalInfo implements CellInfoSource {
    /**
     * Kotlin's emptyList gives an immutable list, so callers cannot add to it, and getList returns
     * this same instance on every call.
     */
    public final List emptyList = CollectionsKt.emptyList();

    /**
     * Index arguments are ignored; null here stands for no value, so callers must null-check every
     * result.
     */
    public final String getStringAt(int i) {
        return null;
    }

    public final String getStringAtFourth(int i) {
        return null;
    }

    public final String getStringAtSecondary(int i) {
        return null;
    }

    public final String getStringAtThird(int i) {
        return null;
    }

    public final Boolean getBooleanAt(int i) {
        return null;
    }

    public final Boolean getBooleanAtFifth(int i) {
        return null;
    }

    public final Boolean getBooleanAtFourth(int i) {
        return null;
    }

    public final Boolean getBooleanAtSecondary(int i) {
        return null;
    }

    public final Boolean getBooleanAtThird(int i) {
        return null;
    }

    public final Integer getInteger() {
        return null;
    }

    public final Integer getIntegerAt(int i) {
        return null;
    }

    public final Integer getIntegerAtFourth(int i) {
        return null;
    }

    public final Integer getIntegerAtSecondary(int i) {
        return null;
    }

    public final Integer getIntegerAtThird(int i) {
        return null;
    }

    public final Integer getIntegerSecondary() {
        return null;
    }

    public final List getList() {
        return emptyList;
    }

    public final String getString() {
        return null;
    }
}
