/*
 * Fetches the genre list for one kind of content, with the kind placed in the URL path.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.GenresDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ApiGenres {
    @GET("genres/{kind}")
    Call<List<GenresDB>> getGenreByKind(@Header("Authorization") String authorization, @Path("kind") String kind);
}
