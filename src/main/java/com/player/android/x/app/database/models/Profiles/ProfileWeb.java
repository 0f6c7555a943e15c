package com.player.android.x.app.database.models.Profiles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An avatar offered for profiles: its name and image URL.
 */
public class ProfileWeb {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("url")
    private String url;

    public ProfileWeb() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
