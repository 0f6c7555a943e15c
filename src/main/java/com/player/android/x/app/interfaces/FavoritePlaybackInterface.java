/*
 * Listener receiving an ExoPlayer MediaMetadata item and its position on a favorite click.
 */
package com.player.android.x.app.interfaces;

import com.google.android.exoplayer2.MediaMetadata;

public interface FavoritePlaybackInterface {
    void onFavoriteClick(MediaMetadata item, int position);
}
