/*
 * Callbacks for episode items: focus reports one episode, while a click passes the whole episode
 * list, the chosen position and a long index.
 */
package com.player.android.x.app.androidtv.interfaces;

import com.player.android.x.app.database.models.Series.EpisodesEntity;

import java.util.List;

public interface EpisodeItemInterface {
    void onItemFocusEpisode(EpisodesEntity item, int position);
    void onClickEpisode(List<EpisodesEntity> items, int position,long index);
}
