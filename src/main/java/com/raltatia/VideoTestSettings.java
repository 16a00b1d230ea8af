package com.raltatia;

import android.content.Context;

/**
 * The minimum time between video tests, in seconds, on cellular and on Wi-Fi, as last applied.
 */
public final class VideoTestSettings {
    public static int minCellularTestDelta;
    public static int minWifiTestDelta;

    public static void apply(Context context, int cellularDelta, int wifiDelta) {
        minCellularTestDelta = cellularDelta;
        minWifiTestDelta = wifiDelta;
    }
}
