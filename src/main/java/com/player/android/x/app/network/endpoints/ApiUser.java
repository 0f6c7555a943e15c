/*
 * Retrofit calls for account-level actions: login, token refresh, demo registration, incident and
 * activity reports, and reading the server date for a user id.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.network.model.LoginRequest;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.network.model.RefreshRequest;
import com.player.android.x.app.network.model.RegisterModel;
import com.player.android.x.app.network.model.TimeResponse;
import com.player.android.x.app.network.model.UserActivityTracker;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiUser {
    /**
     * Login posts a body with no Authorization header. Refresh sends that header plus a
     * RefreshRequest body, and both calls parse a LoginResponse.
     */
    @POST("customer/login")
    Call<LoginResponse> login(@Body LoginRequest jsonObject);

    @POST("customer/refresh")
    Call<LoginResponse> renewJWT(@Header("Authorization") String authorization, @Body RefreshRequest jsonObject);

    /**
     * Demo registration authenticates with an x-auth header instead of Authorization.
     */
    @POST("user/autoDemo")
    Call<JSONObject> autoDemo(@Body RegisterModel jsonObject, @Header("x-auth") String authorization);

    @POST("user/reportIncident")
    Call<JSONObject> reportIncident(@Header("Authorization") String authorization, @Body JSONObject jsonObject);

    @POST("activity/reportActivity")
    Call<JSONObject> reportActivity(@Header("Authorization") String authorization, @Body UserActivityTracker jsonObject);

    //Get current date
    @GET("util/getdate")
    Call<TimeResponse> getDate(@Query("userId") String userId);
}
