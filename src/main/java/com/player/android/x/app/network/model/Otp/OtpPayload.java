package com.player.android.x.app.network.model.Otp;

import org.json.JSONObject;

/**
 * Sent by a logged-in phone to pair a TV: this phone's Android id and credentials, the code read
 * from the TV and the phone's list settings.
 */
public class OtpPayload {
    private String deviceId;
    private String email;
    private String password;
    private String otp;
    private JSONObject list;

    public OtpPayload(String deviceId, String email, String password, String otp, JSONObject list) {
        this.deviceId = deviceId;
        this.email = email;
        this.password = password;
        this.otp = otp;
        this.list = list;
    }
}
