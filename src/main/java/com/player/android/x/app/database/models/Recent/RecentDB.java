/*
 * Describes one list section: title, description, query, type, an order number, a poster size, and
 * landscape and banner flags. It also holds two item lists, content and ContinueWatching, the
 * second kept in watchLater. getContent and getContinueWatching return either the stored list or a
 * copy padded with eight trailing nulls, so consumers of padded results must accept null elements.
 * Type values are collapsed by prefix in both setType and getType.
 */
package com.player.android.x.app.database.models.Recent;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;

import java.util.ArrayList;
import java.util.List;

public class
RecentDB {
    /**
     * Bound to the ContinueWatching JSON key; setContinueWatching and setContinueWatchingDBS both
     * replace it.
     */
    @Expose
    @SerializedName("ContinueWatching")
    private List<ContinueWatching> watchLater;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("size_item_posters")
    private int sizeItemPosters;

    /**
     * Leaves both lists null, so getContent and getContinueWatching return null until a list is
     * set.
     */
    public RecentDB() {
    }


    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("query")
    private String query;


    /**
     * Sets only the list, description and title; type stays null, so getType returns the empty
     * string, and order and sizeItemPosters stay 0.
     */
    public RecentDB(List<ContinueWatching> watchLater, String description, String title) {
        this.watchLater = watchLater;
        this.description = description;
        this.title = title;
    }

    @Expose
    @SerializedName("title")
    private String title;


    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * With plus, this returns a copy of the stored list with eight null entries appended; the
     * stored list is left as it is, so 5 items give 13 on every call. If content is null, the
     * result is null either way.
     */
    public List<ContentEntity> getContent(boolean plus) {
        if (content == null) {
            return null;
        }
        if (!plus) {
            return content;
        }
        List<ContentEntity> padded = new ArrayList<>(content);
        for (int i = 0; i < 8; i++) {
            padded.add(null);
        }
        return padded;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * Pads the same way as getContent: with plus, 3 stored items give a new list of 11 whose last
     * eight are null, and the stored list is unchanged. Without plus, the stored list itself is
     * returned, so changing it changes this object.
     */
    public List<ContinueWatching> getContinueWatching(boolean plus) {
        if (watchLater == null) {
            return null;
        }
        if (!plus) {
            return watchLater;
        }
        List<ContinueWatching> padded = new ArrayList<>(watchLater);
        for (int i = 0; i < 8; i++) {
            padded.add(null);
        }
        return padded;
    }

    public void setContinueWatching(List<ContinueWatching> content) {
        this.watchLater = content;
    }

    @Expose
    @SerializedName("content")
    private List<ContentEntity> content;

    @Expose
    @SerializedName("type")
    private String type;

    public boolean isIslandscapemode() {
        return islandscapemode;
    }

    public void setIslandscapemode(boolean islandscapemode) {
        this.islandscapemode = islandscapemode;
    }

    @Expose
    @SerializedName("isLandscapeMode")
    private boolean islandscapemode;


    @Expose
    @SerializedName("banner_AD")
    private boolean bannerAd;

    public boolean isBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(boolean bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Expose
    @SerializedName("createdAt")
    private String createdat;

    public String getCreatedat() {
        return createdat;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    /**
     * Normalizes on read because Gson writes the field directly without going through setType.
     * Null or empty gives "". A value beginning with movie, serie or channel collapses to that
     * prefix, so "movies_top" gives "movie" and "series" gives "serie". Any other value is
     * returned as stored.
     */
    public String getType() {
        if (type == null || type.isEmpty()) {
            return "";
        }
        if (type.startsWith("movie")) {
            return "movie";
        }
        if (type.startsWith("serie")) {
            return "serie";
        }
        if (type.startsWith("channel")) {
            return "channel";
        }
        return type;
    }

    /**
     * Applies the same prefix mapping before storing, so "channels" is stored as "channel". An
     * empty string is stored as is, and a null argument throws a NullPointerException at
     * startsWith, unlike getType.
     */
    public void setType(String type) {
        if (type.startsWith("movie")) {
            this.type = "movie";
        } else if (type.startsWith("serie")) {
            this.type = "serie";
        } else if (type.startsWith("channel")) {
            this.type = "channel";
        } else {
            this.type = type;
        }
    }

    public int getSizeItemPosters() {
        return sizeItemPosters;
    }

    public void setSizeItemPosters(int sizeItemPosters) {
        this.sizeItemPosters = sizeItemPosters;
    }


    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Bound to the _id key and exposed through getId and setId.
     */
    @NonNull
    @Expose
    @SerializedName("_id")
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Has the same effect as setContinueWatching: it replaces watchLater with the given list
     * without copying it.
     */
    public void setContinueWatchingDBS(List<ContinueWatching> continueWatching) {
        watchLater = continueWatching;
    }
}
