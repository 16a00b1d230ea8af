package com.raltatia.sdk.common.measurements.speedtest;

import java.util.ArrayList;
import java.util.List;

/**
 * What a speed test measured: byte counts and elapsed times (ms) sampled on the app side and, in
 * OS_TRAFFIC mode, from the OS traffic counters.
 */
public final class SpeedMeasurementResult {
    public long timeToFirstByte;
    public long appElapsedTime;
    public long osElapsedTime;
    public long appBytes;
    public long osBytes;
    public final List<Long> appElapsedTimes = new ArrayList<>();
    public final List<Long> osElapsedTimes = new ArrayList<>();
    public final List<Long> appByteCounts = new ArrayList<>();
    public final List<Long> osByteCounts = new ArrayList<>();
    public MonitorType monitorType = MonitorType.APP_TRAFFIC;
    public String ipAddress;
    public String host;

    /**
     * kbit/s: the average of the last ten sampled intervals, or the overall rate with fewer
     * samples; -1 before any time has elapsed.
     */
    public final synchronized long getAppSpeed() {
        if (appByteCounts.size() >= 10) {
            return Math.round(calculateAverage(calculateSpeeds(appByteCounts, appElapsedTimes), 10) * 8.0F);
        }
        return appElapsedTime > 0 ? (appBytes * 8) / appElapsedTime : -1;
    }

    /**
     * Bytes per ms of each interval between consecutive samples.
     */
    public static List<Float> calculateSpeeds(List<Long> byteCounts, List<Long> elapsedTimes) {
        List<Float> speeds = new ArrayList<>();
        int count = Math.min(byteCounts.size(), elapsedTimes.size());
        for (int i = 1; i < count; i++) {
            long time = elapsedTimes.get(i) - elapsedTimes.get(i - 1);
            if (time > 0) {
                speeds.add((byteCounts.get(i) - byteCounts.get(i - 1)) / (float) time);
            }
        }
        return speeds;
    }

    /**
     * The average of the last count values; 0 for none.
     */
    public static float calculateAverage(List<Float> values, int count) {
        int from = Math.max(0, values.size() - count);
        float sum = 0;
        for (int i = from; i < values.size(); i++) {
            sum += values.get(i);
        }
        int n = values.size() - from;
        return n == 0 ? 0 : sum / n;
    }

    public enum MonitorType {
        APP_TRAFFIC,
        OS_TRAFFIC
    }
}
