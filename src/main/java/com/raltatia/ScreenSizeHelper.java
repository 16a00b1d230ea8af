/*
 * Measures the default display's real pixel size and keeps its larger and smaller sides, so the
 * results are the same in portrait and landscape.
 */
package com.raltatia;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import kotlin.ranges.RangesKt;

public final class ScreenSizeHelper {
    public final WindowManager windowManager;
    public int maxDimension;
    public int minDimension;

    public ScreenSizeHelper(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public final void measureScreen() {
        try {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int x = point.x;
            int y = point.y;
            // For a 1080 by 2400 screen, either orientation gives max 2400 and min 1080.
            maxDimension = RangesKt.coerceAtLeast(x, y);
            minDimension = RangesKt.coerceAtMost(x, y);
        } catch (Exception e) {
            // Any failure sets both sides to zero, and both also stay zero until measureScreen
            // first runs.
            maxDimension = 0;
            minDimension = 0;
        }
    }
}
