package com.player.android.x.app.database.models.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.player.android.x.app.database.models.Movies.LogosEntity;

import java.util.List;

public class ImagesEntitySeries {
    @Expose
    @SerializedName("logos")
    private List<LogosEntity> logos;

    public ImagesEntitySeries() {
    }

    public List<LogosEntity> getLogos() {
        return logos;
    }
}
