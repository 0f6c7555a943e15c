package com.player.android.x.app.database.models.Profiles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A profile of the account. _id is null for a profile not yet created (Gson then leaves it out of
 * the request body).
 */
public class Profile {
    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profileImageUrl")
    private String profileImageUrl;
    @Expose
    @SerializedName("deviceInfo")
    private DeviceInfoModel deviceInfo;
    @Expose
    @SerializedName("online")
    private boolean online;

    public Profile() {
    }

    public Profile(String name, String profileImageUrl, DeviceInfoModel deviceInfo, boolean online) {
        this.name = name;
        this.profileImageUrl = profileImageUrl;
        this.deviceInfo = deviceInfo;
        this.online = online;
    }

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setDeviceInfo(DeviceInfoModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
