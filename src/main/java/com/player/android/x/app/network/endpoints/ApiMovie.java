/*
 * Retrofit calls for movies: a single movie by id for a given profile, paged category listings,
 * the same listings scoped to one platform, and related movies.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Movies.MoviesDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiMovie {
    @GET("movies/find/{id}")
    Call<MoviesDB> getMovie(@Header("Authorization") String authorization, @Path("id") String idMovie, @Query("profileId") String idProfile);

    /**
     * Paging uses offset and limit, and field and order choose the sort. Retrofit leaves out any
     * String query value passed as null.
     */
    @GET("movies/category/{category}")
    Call<List<MoviesDB>> getMoviesByCategory(@Header("Authorization") String authorization, @Path("category") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("field")String field, @Query("order")String order);

    /**
     * The fixed contentType=movie query stays in the relative URL, and Retrofit appends category,
     * offset, limit, field and order after it.
     */
    @GET("plataforms/{plataformId}?contentType=movie")
    Call<List<MoviesDB>> getMoviesByCategoryAndPlatform(@Path("plataformId") String plataformId, @Header("Authorization") String authorization, @Query("category") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("field")String field, @Query("order")String order );

    @GET("movies/related/{id}")
    Call<List<MoviesDB>>  getMoviesRelated(@Header("Authorization") String authorization, @Path("id") String idMovie);

}
