/*
 * Retrofit call that posts a secure-password request body and returns the parsed response.
 * Retrofit sends the Authorization header value unchanged, so callers must add any scheme prefix
 * themselves.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Exhange.GetSecurePasswordRequest;
import com.player.android.x.app.database.models.Exhange.GetSecurePasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiExchange {
    //USE EXHANGE TO GET SECURE PASSWORD
    @POST("protectKeys/get-secure-password")
    Call<GetSecurePasswordResponse> getSecurePassword(@Body GetSecurePasswordRequest jsonObject, @Header("Authorization") String authorization);
}
