package com.player.android.x.app.database.models.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenresEntitySeries {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;

    public GenresEntitySeries() {
    }

    public String getName() {
        return name;
    }
}
