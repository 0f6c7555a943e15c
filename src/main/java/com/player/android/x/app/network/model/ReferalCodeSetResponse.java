/*
 * Holds the reply to setting a referral code, which Gson fills from the JSON keys named in
 * SerializedName. Callers check success, then read either the message, new expiry date and seller
 * number, or the error text.
 */
package com.player.android.x.app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferalCodeSetResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("new_exp_date")
    @Expose
    private String newExpDate;
    @SerializedName("seller_whatsapp_number")
    @Expose
    private String sellerWhatsappNumber;

    /**
     * Returns the field mapped from the JSON key error, not the message key.
     */
    public String getErrorMessage() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getNewExpDate() {
        return newExpDate;
    }

    public String getSellerWhatsappNumber() {
        return sellerWhatsappNumber;
    }

    /**
     * False when the reply has no success key, because the primitive keeps its default.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setErrorMessage(String msg) {
        this.error = msg;
    }

    public void setNewExpDate(String newExpDate) {
        this.newExpDate = newExpDate;
    }

    public void setSellerWhatsappNumber(String number) {
        this.sellerWhatsappNumber = number;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
