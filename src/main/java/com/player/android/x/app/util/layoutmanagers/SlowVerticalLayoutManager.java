/*
 * Linear layout manager that slows vertical movement. Each drag or fling step is clamped to 200
 * pixels, and smoothScrollToPosition runs a scroller timed from a static milliseconds-per-inch
 * value. Because that value is static, setSpeedMultiplier changes it for every instance of this
 * class, and it is read each time the scroller computes its speed.
 */
package com.player.android.x.app.util.layoutmanagers;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SlowVerticalLayoutManager extends LinearLayoutManager {
    /**
     * At 200 ms per inch and 400 dpi, this gives 0.5 ms per pixel.
     */
    public static float MILLISECONDS_PER_INCH = 200f; //bigger = slower

    public SlowVerticalLayoutManager(Context context) {
        super(context);
    }

    public SlowVerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SlowVerticalLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public final int mScrollSpeed = 200;
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollAmount;
        // Example: dy = -350 becomes -1 × 200 = -200, while dy = 120 passes unchanged. The value
        // returned is what super actually scrolled, so RecyclerView sees only the clamped distance
        // as consumed.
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



        // The anonymous subclass replaces the speed so that it follows MILLISECONDS_PER_INCH;
        // computeScrollVectorForPosition only defers to super.
        LinearSmoothScroller smoothScroller = new com.player.android.x.app.util.CustomSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }



            @Override
            public float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;

            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Despite the name, this sets milliseconds per inch, not a multiplier: larger values scroll
     * more slowly, and the change applies to all instances.
     */
    public void setSpeedMultiplier(float i) {
        MILLISECONDS_PER_INCH = i ;
    }
}
