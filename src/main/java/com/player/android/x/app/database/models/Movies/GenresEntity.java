package com.player.android.x.app.database.models.Movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenresEntity {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;

    public GenresEntity() {
    }

    public String getName() {
        return name;
    }
}
