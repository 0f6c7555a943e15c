package com.player.android.x.app.database.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category. _id is the record id; id is the numeric category id used in the list requests.
 */
public class GenresDB {
    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("order")
    private int order;

    public GenresDB() {
    }

    public String get_id() {
        return _id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }
}
