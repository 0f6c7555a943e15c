/*
 * Callback reporting which nested RecyclerView was selected and the position within it.
 */
package com.player.android.x.app.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface ChildRecyclerInterface {
    void currentChildRecyclerViewSelected(RecyclerView fromChild, int positionChild);
}
