/*
 * Retrofit calls for platforms: the full list, or one platform fetched by the id placed in the URL
 * path. Both send the Authorization header.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Plataform;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ApiPlataforms {
    @GET("plataforms")
    Call<List<Plataform>> getPlataforms(@Header("Authorization") String authorization);
    @GET("plataforms/{plataformId}")
    Call<Plataform> getPlataformById(@Header("Authorization") String authorization,@Path("plataformId") String plataformId);
}
