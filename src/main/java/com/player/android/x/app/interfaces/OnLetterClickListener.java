/*
 * Single-method listener that receives the clicked letter as a string.
 */
package com.player.android.x.app.interfaces;

public interface OnLetterClickListener {
    void onLetterClick(String letter);
}
