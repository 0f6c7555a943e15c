package com.player.android.x.app.network.model.Otp;

/**
 * Asks for a pairing code for the TV whose Android id is userId.
 */
public class OtpRequest {
    private String userId;

    public OtpRequest() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
