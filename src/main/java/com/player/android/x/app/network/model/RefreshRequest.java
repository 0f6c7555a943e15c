package com.player.android.x.app.network.model;

/**
 * Body of the token refresh, mapped by field name.
 */
public class RefreshRequest {
    private String refreshToken;
    private String nonce;
    private String deviceId;

    public RefreshRequest() {
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
