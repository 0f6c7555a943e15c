package com.player.android.x.app.database.models.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CastEntity {
    @Expose
    @SerializedName("character")
    private String character;
    @Expose
    @SerializedName("name")
    private String name;

    public CastEntity() {
    }

    public String getCharacter() {
        return character;
    }

    public String getName() {
        return name;
    }
}
