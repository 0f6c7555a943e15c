package com.player.android.x.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scroller that aligns the target with the top and moves more slowly than the default.
 */
public class CustomSmoothScroller extends LinearSmoothScroller {
    public CustomSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;  // Align the target item with the top
    }

    /**
     * The value is milliseconds per pixel, so a larger value means a slower scroll. With 1.5, a
     * scroll that took 100 ms now takes 150 ms.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Slow down the scroll speed to make it feel slower
        return super.calculateSpeedPerPixel(displayMetrics) * 1.5f; // Adjust this value as needed
    }
}
