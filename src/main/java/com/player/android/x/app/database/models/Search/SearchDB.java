/*
 * Models one search result group for Gson: a title, a type label and its content entries. Only the
 * type getter changes a value on the way out.
 */
package com.player.android.x.app.database.models.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDB {
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("content")
    private List<ContentEntity> content;
    @Expose
    @SerializedName("Type")
    private String Type;

    public SearchDB(){
    }
    public SearchDB(List<ContentEntity> content, String Type, String Title) {
        this.content = content;
        this.Type = Type;
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public String getType() {
        // Checks run in order, so series gives serie, movies gives movie, and a label containing
        // both gives serie; any other label returns as stored. Type must be non-null here.
        if (Type.contains("serie")) {
            return "serie";
        } else if (Type.contains("movie")) {
            return "movie";
        } else if (Type.contains("channel")) {
            return "channel";
        } else {
            return Type;
        }
    }

    public void setType(String type) {
        this.Type = type;
    }

}
