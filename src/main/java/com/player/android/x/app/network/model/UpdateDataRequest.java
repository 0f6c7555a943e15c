/*
 * Request body for updating a device's account data, which Gson writes under the snake_case keys
 * given in SerializedName. Callers fill it through the setters before sending. Fields left unset
 * stay null, and by default Gson leaves null fields out of the JSON it writes.
 */
package com.player.android.x.app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDataRequest {
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The key is spelled referal_code, like the field, so changing that spelling here would change
     * the key the server receives.
     */
    @SerializedName("referal_code")
    @Expose
    private String referalCode;
    @SerializedName("whatsapp")
    @Expose
    private String whatsapp;
    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getReferalCode() {
        return referalCode;
    }

    public String getUsername() {
        return username;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferalCode(String referalCode) {
        this.referalCode = referalCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }


}
