/*
 * Declares Retrofit calls for channels, either listing them by a category in the path or fetching
 * one by id. Both send the Authorization header value as given.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Channels.ChannelsDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ApiChannel {
    @GET("channels/category/{category}")
    Call<List<ChannelsDB>> getChannelsByCategory(@Header("Authorization") String authorization, @Path("category") String category);

    @GET("channels/find/{id}")
    Call<ChannelsDB> getChannel(@Header("Authorization") String authorization, @Path("id") String id);
}
