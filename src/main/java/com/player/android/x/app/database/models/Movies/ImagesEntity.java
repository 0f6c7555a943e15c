package com.player.android.x.app.database.models.Movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImagesEntity {
    @Expose
    @SerializedName("logos")
    private List<LogosEntity> logos;

    public ImagesEntity() {
    }

    public List<LogosEntity> getLogos() {
        return logos;
    }
}
