package com.player.android.x.app.network.model;

/**
 * Body of "add to my list", mapped by field name.
 */
public class FavoriteProfileModel {
    private String contentId;
    private String type;
    private String name;
    private String posterPath;

    public FavoriteProfileModel(String contentId, String type, String name, String posterPath) {
        this.contentId = contentId;
        this.type = type;
        this.name = name;
        this.posterPath = posterPath;
    }

    public String getContentId() {
        return contentId;
    }
}
