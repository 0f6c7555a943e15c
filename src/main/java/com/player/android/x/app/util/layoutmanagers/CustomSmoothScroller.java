/*
 * Smooth scroller that spends 100 ms per inch of travel and, when scrolling vertically, aligns the
 * target's top with the list's top.
 */
package com.player.android.x.app.util.layoutmanagers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSmoothScroller extends LinearSmoothScroller {

    public CustomSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: at 400 dpi this gives 0.25 ms per pixel, so 1,000 pixels take about 250 ms.
        return 100f / displayMetrics.densityDpi;
    }



    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
