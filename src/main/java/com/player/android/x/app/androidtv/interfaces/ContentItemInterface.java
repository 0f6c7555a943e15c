/*
 * Callbacks for a content item: click, long click, focus and favorite events carry a channel
 * entry, while the favorite button reports media metadata instead.
 */
package com.player.android.x.app.androidtv.interfaces;

import com.google.android.exoplayer2.MediaMetadata;
import com.player.android.x.app.database.models.Channels.ChannelsDB;

public interface ContentItemInterface
{
    void onClick(ChannelsDB item, int position);
    void onLongClick(ChannelsDB item);
    void onItemFocus(ChannelsDB item, int position);
    void onFavoriteClick(ChannelsDB item, int position);
    void onFavoriteBtn(MediaMetadata item, int position);
}
