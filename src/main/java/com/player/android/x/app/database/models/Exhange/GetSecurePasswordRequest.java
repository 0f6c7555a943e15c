package com.player.android.x.app.database.models.Exhange;

/**
 * Request of the older key exchange, mapped by field name: the client's public value.
 */
public class GetSecurePasswordRequest {
    private String publicKey;

    public GetSecurePasswordRequest(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
