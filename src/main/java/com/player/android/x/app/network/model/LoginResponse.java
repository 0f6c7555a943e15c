package com.player.android.x.app.network.model;

/**
 * Reply of the account login, the profile login and the token refresh, mapped by field name.
 * expirationDate is the subscription's end as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. sellerNumber may be
 * null.
 */
public class LoginResponse {
    private Token accessToken;
    private Token refreshToken;
    private String nonce;
    private String expirationDate;
    private int maxProfiles;
    private int profilesUsed;
    private String sellerNumber;

    public Token getAccessToken() {
        return accessToken;
    }

    public Token getRefreshToken() {
        return refreshToken;
    }

    public String getNonce() {
        return nonce;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getMaxProfiles() {
        return maxProfiles;
    }

    public int getProfilesUsed() {
        return profilesUsed;
    }

    public String getSellerNumber() {
        return sellerNumber;
    }

    public static class Token {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
