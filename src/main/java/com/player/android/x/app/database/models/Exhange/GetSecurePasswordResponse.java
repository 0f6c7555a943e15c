/*
 * Holds three string values, encrypted_password, serverPublicKey and initVector, each read and
 * written through its own getter and setter. No checks, defaults or conversions are applied.
 */
package com.player.android.x.app.database.models.Exhange;

public class GetSecurePasswordResponse {
    private String encrypted_password;

    public String getEncrypted_password() {
        return encrypted_password;
    }

    public void setEncrypted_password(String encrypted_password) {
        this.encrypted_password = encrypted_password;
    }

    private String serverPublicKey;

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public void setServerPublicKey(String serverPublicKey) {
        this.serverPublicKey = serverPublicKey;
    }

    private String initVector;

    public String getInitVector() {
        return initVector;
    }

    public void setInitVector(String initVector) {
        this.initVector = initVector;
    }
}
