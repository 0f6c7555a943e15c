package com.player.android.x.app.database.models.Favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the profile's list. _id is the content id, type its kind, date when it was added
 * (epoch milliseconds).
 */
public class FavoriteDB {
    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("poster_path")
    private String poster_path;
    @Expose
    @SerializedName("date")
    private long date;

    public FavoriteDB() {
    }

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public long getDate() {
        return date;
    }
}
