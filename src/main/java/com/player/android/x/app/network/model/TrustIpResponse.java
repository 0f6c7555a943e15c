package com.player.android.x.app.network.model;

/**
 * Reply with two flags, success and trustIp. Without SerializedName, a Gson mapping uses these
 * field names as the JSON keys.
 */
public class TrustIpResponse {
    boolean success, trustIp;

    public boolean isSuccess() {
        return success;
    }

    public boolean isTrustIp() {
        return trustIp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTrustIp(boolean trustIp) {
        this.trustIp = trustIp;
    }
}
