/*
 * Holds a profile's two content lists, favorites and continue-watching entries. Both start null
 * until set, and each getter returns the stored list itself rather than a copy.
 */
package com.player.android.x.app.network.model;

import java.util.List;

public class ContentProfileResponse {
    private List<FavoriteProfileModel> favorites;
    private List<ContinueWatchingProfileModel> ContinueWatching;

    public List<FavoriteProfileModel> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<FavoriteProfileModel> favorites) {
        this.favorites = favorites;
    }

    public List<ContinueWatchingProfileModel> getContinueWatching() {
        return ContinueWatching;
    }

    public void setContinueWatching(List<ContinueWatchingProfileModel> continueWatching) {
        ContinueWatching = continueWatching;
    }
}
