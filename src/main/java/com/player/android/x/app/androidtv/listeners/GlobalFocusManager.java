/*
 * Highlights whichever view gains focus in an activity and undoes the highlight when focus leaves,
 * through one shared listener on the window's view tree. Before a view is styled, its text color
 * and paint flags, or its scale and background, are saved in viewStateMap; when it loses focus the
 * saved values are written back and the entry is dropped. Call registerFocusListener per activity
 * and unregisterFocusListener before it goes away, which restores any views still highlighted
 * there.
 */
package com.player.android.x.app.androidtv.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.player.android.x.app.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GlobalFocusManager implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static GlobalFocusManager instance;

    @NonNull
    public final HashMap<View, ViewState> viewStateMap = new HashMap<>();

    @NonNull
    public static GlobalFocusManager getInstance() {
        if (instance == null) {
            instance = new GlobalFocusManager();
        }
        return instance;
    }

    @Override
    public void onGlobalFocusChanged(@Nullable View oldFocus, @Nullable View newFocus) {
        if (newFocus != null) {
            // Saving only when no entry exists keeps the first, unstyled state if focus arrives
            // twice without leaving, so a restore never brings back the highlight.
            if (!viewStateMap.containsKey(newFocus)) {
                viewStateMap.put(newFocus, saveOriginalState(newFocus));
            }

            // TextView is checked first, so a Button or EditText, which extend TextView, gets the
            // text styling and keeps its background.
            if (newFocus instanceof TextView) {
                ((TextView) newFocus).setTextColor(Color.BLUE);
                ((TextView) newFocus).setPaintFlags(((TextView) newFocus).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else if (newFocus instanceof ImageView) {
                // A scale of 1.2 makes a 100 px image draw at 120 px around its pivot; its layout
                // size does not change.
                newFocus.setScaleX(1.2f);
                newFocus.setScaleY(1.2f);
                newFocus.setBackgroundResource(R.drawable.background_focus_stroke_small);
            } else {
                newFocus.setBackgroundColor(Color.YELLOW);
            }
        }

        // Restore reads the saved entry, so it must run before the entry is removed.
        if (oldFocus != null) {
            restoreOriginalState(oldFocus);
            viewStateMap.remove(oldFocus);
        }
    }

    public void registerFocusListener(@NonNull Activity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // Calling the handler with no old view highlights a view that already had focus at
        // registration, since no focus change would report it.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            onGlobalFocusChanged(null, focused);
        }
    }

    public void unregisterFocusListener(@NonNull Activity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        // An iterator allows removal during the loop; only views under this activity's root are
        // restored and dropped, so entries from other activities stay.
        Iterator<Map.Entry<View, ViewState>> it = viewStateMap.entrySet().iterator();
        while (it.hasNext()) {
            View view = it.next().getKey();
            if (view.getRootView() == rootView) {
                restoreOriginalState(view);
                it.remove();
            }
        }
    }

    @NonNull
    public final ViewState saveOriginalState(@NonNull View view) {
        // The branch order matches onGlobalFocusChanged and restoreOriginalState, so each view
        // type saves exactly the fields its styling changes and restore later reads.
        ViewState state = new ViewState();
        if (view instanceof TextView) {
            state.originalTextColor = ((TextView) view).getCurrentTextColor();
            state.originalPaintFlags = ((TextView) view).getPaintFlags();
        } else if (view instanceof ImageView) {
            state.originalScaleX = view.getScaleX();
            state.originalScaleY = view.getScaleY();
            state.originalBackground = view.getBackground();
        } else {
            state.originalBackground = view.getBackground();
        }
        return state;
    }

    public final void restoreOriginalState(@NonNull View view) {
        ViewState state = viewStateMap.get(view);
        if (state != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(state.originalTextColor);
                ((TextView) view).setPaintFlags(state.originalPaintFlags);
            } else if (view instanceof ImageView) {
                view.setScaleX(state.originalScaleX);
                view.setScaleY(state.originalScaleY);
                view.setBackground(state.originalBackground);
            } else {
                view.setBackground(state.originalBackground);
            }
        }
    }

    public static class ViewState {
        /**
         * Boxed fields stay null unless the view's type set them; restore only unboxes the fields
         * saved for that same type.
         */
        public Integer originalTextColor;
        public Integer originalPaintFlags;
        public Float originalScaleX;
        public Float originalScaleY;
        public Drawable originalBackground;

        private ViewState() {
        }
    }
}
