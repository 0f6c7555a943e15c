package com.player.android.x.app.database.models.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditsEntity {
    @Expose
    @SerializedName("cast")
    private List<CastEntity> cast;

    public CreditsEntity() {
    }

    public List<CastEntity> getCast() {
        return cast;
    }
}
