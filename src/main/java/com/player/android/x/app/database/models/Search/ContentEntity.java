package com.player.android.x.app.database.models.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search result or trending item. itemtype is the content kind ("movie", "serie", "channel").
 */
public class ContentEntity {
    @Expose
    @SerializedName("_id")
    private String Id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("itemtype")
    private String itemtype;
    @Expose
    @SerializedName("poster_path")
    private String poster_path;
    @Expose
    @SerializedName("backdrop_path")
    private String backdrop_path;
    @Expose
    @SerializedName("release_date")
    private String release_date;
    @Expose
    @SerializedName("vote_average")
    private double vote_average;
    @Expose
    @SerializedName("visitas")
    private int visitas;

    public ContentEntity() {
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return title;
    }

    public String getItemtype() {
        return itemtype;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getRelease_date() {
        return release_date;
    }

    public double getVote_average() {
        return vote_average;
    }

    public int getVisitas() {
        return visitas;
    }
}
