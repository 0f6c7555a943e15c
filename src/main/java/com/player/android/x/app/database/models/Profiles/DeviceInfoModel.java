package com.player.android.x.app.database.models.Profiles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device a profile was made on: Android id, OS release and model.
 */
public class DeviceInfoModel {
    @Expose
    @SerializedName("deviceID")
    private String deviceID;
    @Expose
    @SerializedName("deviceOS")
    private String deviceOS;
    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;

    public DeviceInfoModel() {
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
