/*
 * Callbacks for a channel item: a click passes the item and its position, while a long click
 * passes only the item.
 */
package com.player.android.x.app.androidtv.interfaces;

import com.player.android.x.app.database.models.Channels.ChannelsDB;

public interface ChannelClickItemInterface
{
    void onClick(ChannelsDB profilesDB, int position);
    void onLongClick(ChannelsDB profilesDB);
}
