package com.player.android.x.app.database.models.Movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title logo; movies and series share it. iso_639_1 is the logo's language code, e.g. "es".
 */
public class LogosEntity {
    @Expose
    @SerializedName("file_path")
    private String filePath;
    @Expose
    @SerializedName("iso_639_1")
    private String iso6391;

    public LogosEntity() {
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIso6391() {
        return iso6391;
    }
}
