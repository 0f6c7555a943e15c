package com.player.android.x.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid twin of layoutmanagers.SlowVerticalLayoutManager: each vertical scroll step is clamped to
 * mScrollSpeed pixels and smooth scrolls run at MILLISECONDS_PER_INCH.
 */
public class SlowGridLayoutManager extends GridLayoutManager {
    public static float MILLISECONDS_PER_INCH = 200f; //bigger = slower

    public final int mScrollSpeed = 200;

    public SlowGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SlowGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollAmount;
        if (Math.abs(dy) > mScrollSpeed) {
            scrollAmount = (int) Math.signum(dy) * mScrollSpeed;
        } else {
            scrollAmount = dy;
        }
        return super.scrollVerticallyBy(scrollAmount, recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        LinearSmoothScroller smoothScroller = new CustomSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
