/*
 * Smooth scroller whose time per pixel is 1.5 times the base value, so it moves at two-thirds of
 * the default speed. Vertically, it stops with the target at whichever edge needs the least
 * scrolling.
 */
package com.player.android.x.app.util.layoutmanagers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSmooth extends LinearSmoothScroller {
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    public CustomSmooth(Context context) {
        super(context);
    }
    @Override
    public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics) * 1.5f;
    }
}
