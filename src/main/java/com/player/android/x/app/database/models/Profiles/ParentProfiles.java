package com.player.android.x.app.database.models.Profiles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section of avatars: the section title and its avatars.
 */
public class ParentProfiles {
    @Expose
    @SerializedName("parent")
    private String parent;
    @Expose
    @SerializedName("list")
    private List<ProfileWeb> list;

    public ParentProfiles() {
    }

    public String getParent() {
        return parent;
    }

    public List<ProfileWeb> getList() {
        return list;
    }
}
