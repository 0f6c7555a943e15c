/*
 * Holds the reply to a registration call, which Gson fills from the JSON keys named in
 * SerializedName. Besides the success flag and message, it can carry the account email and
 * password and an expiration date kept as an unparsed string. The setters let code build or adjust
 * an instance without a network reply.
 */
package com.player.android.x.app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Mapped from the camelCase key isAutoDemo. Its accessors are isAutoDemo() and setAutoDemo(),
     * so the setter name does not repeat the field's is prefix.
     */
    @SerializedName("isAutoDemo")
    @Expose
    private boolean isAutoDemo;
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;



    public String getEmail() {
        return email;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public boolean isAutoDemo() {
        return isAutoDemo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAutoDemo(boolean isAutoDemo) {
        this.isAutoDemo = isAutoDemo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
