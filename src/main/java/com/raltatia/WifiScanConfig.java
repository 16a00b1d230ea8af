/*
 * Immutable value object for Wi-Fi scan settings: scan count, same-location interval, whether
 * information elements are collected, and their count and byte limit. equals compares all five
 * fields, and hashCode folds the same five in declaration order, so equal configs hash alike and
 * the class works as a map or set key.
 */
package com.raltatia;

public final class WifiScanConfig {
    public final int wifiScanCount;
    public final long wifiScanSameLocationIntervalMs;
    public final boolean collectsInformationElements;
    public final int informationElementsCount;
    public final int informationElementsByteLimit;

    public WifiScanConfig(int wifiScanCount, long wifiScanSameLocationIntervalMs, boolean collectsInformationElements, int informationElementsCount, int informationElementsByteLimit) {
        this.wifiScanCount = wifiScanCount;
        this.wifiScanSameLocationIntervalMs = wifiScanSameLocationIntervalMs;
        this.collectsInformationElements = collectsInformationElements;
        this.informationElementsCount = informationElementsCount;
        this.informationElementsByteLimit = informationElementsByteLimit;
    }

    @Override
    public final int hashCode() {
        // The fold starts with the scan count times 31, and the interval is then combined in
        // through HashCombiner.
        int hash = wifiScanCount * 31;
        int withInterval = HashCombiner.combine(wifiScanSameLocationIntervalMs, hash, 31);
        int collects = collectsInformationElements ? 1 : 0;
        // The flag adds 1 when true and 0 when false, and the sum is then multiplied by 31.
        int withFlag = (withInterval + (collects != 0 ? 1 : collects)) * 31;
        int withCount = MathUtils.multiplyAdd(informationElementsCount, withFlag, 31);
        // The byte limit is added last, with no multiplier.
        return informationElementsByteLimit + withCount;
    }

    public final String toString() {
        return StringBuilderFactory.create("WifiScanConfig(wifiScanCount=").append(wifiScanCount).append(", wifiScanSameLocationIntervalInMs=").append(wifiScanSameLocationIntervalMs).append(", isCollectingInformationElementsEnabled=").append(collectsInformationElements).append(", informationElementsCount=").append(informationElementsCount).append(", informationElementsByteLimit=").append(informationElementsByteLimit).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null and for other types, so those inputs return false.
        if (!(obj instanceof WifiScanConfig)) {
            return false;
        }
        WifiScanConfig other = (WifiScanConfig) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (wifiScanCount != other.wifiScanCount) {
            return false;
        }
        if (wifiScanSameLocationIntervalMs != other.wifiScanSameLocationIntervalMs) {
            return false;
        }
        if (collectsInformationElements != other.collectsInformationElements) {
            return false;
        }
        if (informationElementsCount != other.informationElementsCount) {
            return false;
        }
        if (informationElementsByteLimit != other.informationElementsByteLimit) {
            return false;
        }
        return true;
    }
}
