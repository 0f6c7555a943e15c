/*
 * Callback for a chosen genre, passing it as two strings: a genre value and a name.
 */
package com.player.android.x.app.androidtv.interfaces;

public interface GenreSelectInterface {
    void onGenreSelected(String genre, String name);
}
