/*
 * Retrofit calls for series with the same shape as the movie ones: paged category listings,
 * listings scoped to a platform, related series, and one series by id.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Series.SeriesDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiSerie {
    @GET("series/category/{category}")
    Call<List<SeriesDB>> getSeriesByCategory(@Header("Authorization") String authorization, @Path("category") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("field")String field, @Query("order")String order);

    /**
     * Returns SeriesDB items. The relative URL fixes contentType=serie, the platform id goes in
     * the path, and category, offset, limit, field and order are appended as query params.
     */
    @GET("plataforms/{plataformId}?contentType=serie")
    Call<List<SeriesDB>> getMoviesByCategoryAndPlatform(@Path("plataformId") String plataformId, @Header("Authorization") String authorization, @Query("category") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("field")String field, @Query("order")String order );

    @GET("series/related/{id}")
    Call<List<SeriesDB>>  getSeriesRelated(@Header("Authorization") String authorization, @Path("id") String idSerie);

    @GET("series/find/{id}")
    Call<SeriesDB> getSerie(@Header("Authorization") String authorization, @Path("id") String idSerie);
}
