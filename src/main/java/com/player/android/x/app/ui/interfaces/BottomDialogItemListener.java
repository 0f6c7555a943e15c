/*
 * Callback reporting a clicked item's title, id and its position as a long.
 */
package com.player.android.x.app.ui.interfaces;

public interface BottomDialogItemListener {
    void onItemClicked(String title, String id, long position);
}
