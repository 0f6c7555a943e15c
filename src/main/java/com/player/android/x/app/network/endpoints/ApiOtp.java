/*
 * Two posts for one-time passwords: one generates an OTP from a request body, and the other sends
 * one from a payload. Neither declares an Authorization header.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.network.model.Otp.OtpPayload;
import com.player.android.x.app.network.model.Otp.OtpRequest;
import com.player.android.x.app.network.model.Otp.OtpResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiOtp {
    //generate OTP
    @POST("otp/generateOTP")
    Call<OtpResponse> generateOTP(@Body OtpRequest obj);
    //send OTP
    @POST("otp/sendOTP")
    Call<JSONObject> sendOTP(@Body OtpPayload obj);
}
