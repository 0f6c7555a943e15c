/*
 * Horizontal, non-reversed LinearLayoutManager that, whenever a child asks for focus, gives focus
 * to the first attached child instead.
 */
package com.player.android.x.app.util.layoutmanagers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Creates a horizontal LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public CustomLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);

    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        // Returning true tells RecyclerView the request was handled, so its default scroll toward
        // the focused child never runs; getChildAt(0) is the first attached view, not necessarily
        // adapter position 0.
        if(parent.getChildCount() > 0){
            View chid =  parent.getChildAt(0);
            if(chid != null){
                chid.requestFocus();
            }
        }
        return true;
    }
}
