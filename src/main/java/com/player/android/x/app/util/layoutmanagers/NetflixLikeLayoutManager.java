/*
 * LinearLayoutManager that lays out a fixed number of extra pixels beyond the visible area, so
 * views just off screen are already bound before they scroll in. The margin is returned on every
 * layout pass regardless of state and can be changed at runtime.
 */
package com.player.android.x.app.util.layoutmanagers;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that leaves #requestChildRectangleOnScreen() to the default
 * LinearLayoutManager handling and keeps extra layout space for off-screen items.
 */
public class NetflixLikeLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to 500 pixels; a change through setExtraLayoutSpace takes effect on the next layout
     * pass, and larger values keep more views alive at once.
     */
    public int mExtraLayoutSpace = 500;

    public NetflixLikeLayoutManager(Context context) {
        super(context);
    }

    public NetflixLikeLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NetflixLikeLayoutManager(Context context, AttributeSet attrs, int defStyle) {
        // Passes 0 as defStyleRes, so only the attribute set and defStyle style the view.
        super(context, attrs, defStyle, 0);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }


    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return mExtraLayoutSpace;
    }

    public void setExtraLayoutSpace(int mExtraLayoutSpace) {
        this.mExtraLayoutSpace = mExtraLayoutSpace;
    }
}
