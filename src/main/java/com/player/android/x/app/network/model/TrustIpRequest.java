package com.player.android.x.app.network.model;

/**
 * Request body holding a single trustIp flag, which stays false until set.
 */
public class TrustIpRequest {
    boolean trustIp;

    public boolean isTrustIp() {
        return trustIp;
    }

    public void setTrustIp(boolean trustIp) {
        this.trustIp = trustIp;
    }
}
