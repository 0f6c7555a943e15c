package com.player.android.x.app.network.model.Otp;

/**
 * A pairing code: code is shown as digits (at least 8), otp is the QR text.
 */
public class OtpResponse {
    private String code;
    private String otp;

    public String getCode() {
        return code;
    }

    public String getOtp() {
        return otp;
    }
}
