/*
 * RecyclerView that drops D-pad presses arriving within 200 ms of the last accepted one, and for
 * up/down adds an extra 1000-pixel smooth scroll near the list ends. dispatchKeyEvent filters
 * presses and records their time in lastKeyEventTime. handleScrollDirection then checks visible
 * positions through SlowVerticalLayoutManager before the event goes on to normal dispatch.
 */
package com.player.android.x.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;

// RecyclerView that throttles D-pad key scrolling
public class ThrottledRecyclerView extends RecyclerView {
    public static final long THROTTLE_DURATION = 200; // Minimum time between scrolls in milliseconds
    /**
     * Updated only for accepted presses, so a held key repeating every 50 ms gets through once
     * every 200 ms.
     */
    public long lastKeyEventTime = 0; // Track the last time a scroll was triggered

    public ThrottledRecyclerView(Context context) {
        super(context);
    }

    public ThrottledRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down D-pad events are throttled; key-up events and other keys pass straight to
        // normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    long currentTime = System.currentTimeMillis();
                    // Example: after a press accepted at 1000 ms, one at 1150 is consumed (150 <
                    // 200) and one at 1210 is accepted.
                    if (currentTime - lastKeyEventTime < THROTTLE_DURATION) {
                        // Ignore the event if it's within the throttle duration
                        return true;
                    }
                    lastKeyEventTime = currentTime;

                    // Left and right are throttled but get no extra scroll; accepted presses still
                    // reach super for normal focus movement.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        handleScrollDirection(Direction.UP);
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        handleScrollDirection(Direction.DOWN);
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void handleScrollDirection(Direction direction) {
        LayoutManager layoutManager = getLayoutManager();
        // The extra scroll applies only with a SlowVerticalLayoutManager; other layout managers
        // get none.
        if (layoutManager == null) return;

        if (layoutManager instanceof SlowVerticalLayoutManager) {
            SlowVerticalLayoutManager linearLayoutManager = (SlowVerticalLayoutManager) layoutManager;

            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();

            // Extra scroll when near the start or end of the list
            int someScrollValue = 1000; // Adjust based on your requirement
            // Example: with 10 items, down adds 1000 px when the last visible position is 8 or 9
            // (itemCount - 2 = 8); up adds it when position 0 or 1 is first visible.
            if (direction == Direction.UP && firstVisible <= 1) {
                smoothScrollBy(0, -someScrollValue);  // Scrolling up
            } else if (direction == Direction.DOWN && getAdapter() != null && lastVisible >= getAdapter().getItemCount() - 2) {
                smoothScrollBy(0, someScrollValue);   // Scrolling down
            }
        }
    }


    /**
     * Only vertical directions, since only up and down trigger the extra scroll.
     */
    public enum Direction {
        UP, DOWN
    }
}
