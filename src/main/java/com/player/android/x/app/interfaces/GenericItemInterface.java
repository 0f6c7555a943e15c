/*
 * Click listener for episode items, passing the episode entity and its position.
 */
package com.player.android.x.app.interfaces;

import com.player.android.x.app.database.models.Series.EpisodesEntity;

public interface GenericItemInterface {
    void onEpisodeClick(EpisodesEntity item, int position);
}
