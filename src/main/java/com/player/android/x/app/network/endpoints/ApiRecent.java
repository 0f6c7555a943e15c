/*
 * Single call fetching the feed list as RecentDB items, sending only the Authorization header.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Recent.RecentDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApiRecent {
    @GET("feed/")
    Call<List<RecentDB>> getRecentList(@Header("Authorization") String authorization);
}
