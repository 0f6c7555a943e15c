/*
 * Retrofit calls for search: running a query, reading recent, related and top query strings,
 * recording or removing a query, and fetching trending content.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Search.ContentEntity;
import com.player.android.x.app.database.models.Search.SearchDB;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiSearch {
    @GET("searcher/")
    Call<List<SearchDB>> search(@Header("Authorization") String authorization, @Query("query") String query);

    @GET("searcher/recentQueries")
    Call<List<String>> recentQueries(@Header("Authorization") String authorization);

    @GET("searcher/relatedQueries")
    Call<List<String>> relatedQueries(@Header("Authorization") String authorization, @Query("query") String query);

    /**
     * Adding and removing a query are both GET requests, with the query text in the query string,
     * which Retrofit URL-encodes.
     */
    @GET("searcher/addQuery")
    Call<JSONObject> addQuery(@Header("Authorization") String authorization, @Query("query") String query);

    @GET("searcher/removeQuery")
    Call<JSONObject> removeQuery(@Header("Authorization") String authorization, @Query("query") String query);

    /**
     * Trending lives under content/ rather than searcher/, and returns ContentEntity items instead
     * of SearchDB.
     */
    @GET("content/trending")
    Call<List<ContentEntity>> trending(@Header("Authorization") String authorization);

    @GET("searcher/topQueries")
    Call<List<String>> topQueries(@Header("Authorization") String authorization);
}
