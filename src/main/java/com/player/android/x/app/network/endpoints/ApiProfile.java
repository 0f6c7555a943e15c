/*
 * Retrofit endpoints for an account's profiles: listing, creating, updating and deleting profiles,
 * fetching the available logos, managing favorites and the continue-watching history, logging in
 * to a profile and validating the account. Every call here sends the Authorization header. Results
 * are parsed by whatever converter the Retrofit instance was built with.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.database.models.Profiles.AccountValidateRequest;
import com.player.android.x.app.database.models.Profiles.AccountValidateResponse;
import com.player.android.x.app.database.models.Profiles.ParentProfiles;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.network.model.LoginResponse;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Update and delete share the profiles/{id} path but differ by method: POST with a Profile body
 * for update, DELETE for removal. A continue-watching entry is removed by content id plus
 * episodeNumber and tempNumber in the path. Profile login sends tokentemp, email, device and
 * profileid as headers rather than a body, and parses a LoginResponse.
 */
public interface ApiProfile {
    /**
     * Takes no profile or content id, only the Authorization header. Adding a favorite instead
     * posts a FavoriteProfileModel body to a content id path.
     */
    @GET("profiles/account/getFavorites")
    Call<List<FavoriteDB>> getFavorites(@Header("Authorization") String authorization);

    // create new profile
    @POST("profiles/")
    Call<JSONObject> createProfile(@Header("Authorization") String authorization,@Body Profile profileDB);

    // get all profiles
    @GET("profiles/all")
    Call<List<Profile>> getProfiles(@Header("Authorization") String authorization);

    //get all logos
    @GET("profiles/logos/all")
    Call<List<ParentProfiles>> getLogos(@Header("Authorization") String authorization);

    // add to favorites
    @POST("profiles/account/addFavorite/{id}")
    Call<JSONObject> addFavorite(@Header("Authorization") String authorization, @Path("id") String idContent, @Body FavoriteProfileModel jsonObject);

    // remove from favorites
    @DELETE("profiles/account/removeFavorite/{id}")
    Call<JSONObject> removeFavorite(@Header("Authorization") String authorization, @Path("id") String idContent);

    // login to profile
    @POST("customer/login/profile")
    Call<LoginResponse> loginProfile(@Header("Authorization") String authorization, @Header("tokentemp") String tokenTemp, @Header("email") String email, @Header("device") String device, @Header("profileid") String profileId);

    // add to continue watching
    @POST("profiles/account/addContineWatching")
    Call<List<ContinueWatching>> addContinueWatching(@Header("Authorization") String authorization, @Body ContinueWatching jsonObject);

    // get continue watching
    @GET("profiles/account/gethistorywatched")
    Call<List<ContinueWatching>> getContinueWatching(@Header("Authorization") String authorization);

    // remove from continue watching
    @DELETE("profiles/account/removeContinueWatching/{id}/{episodeNumber}/{tempNumber}")
    Call<JSONObject> removeContinueWatching(@Header("Authorization")String authorization, @Path("id") String idContent, @Path("episodeNumber") int episode, @Path("tempNumber") int temp);

    //validate account
    @POST("profiles/validate-account")
    Call<AccountValidateResponse> validateAccount(@Body AccountValidateRequest jsonObject, @Header("Authorization") String authorization);

    //delete profile
    @DELETE("profiles/{id}")
    Call<JSONObject> deleteProfile(@Header("Authorization") String authorization, @Path("id") String idProfile);

    //update profile
    @POST("profiles/{id}")
    Call<JSONObject> updateProfile(@Header("Authorization") String authorization, @Path("id") String idProfile, @Body Profile jsonObject);
}
