/*
 * Fetches movie records and movie lists from a Retrofit API and hands each result back as a
 * LiveData that is filled later. The two category queries first ask CacheDatabaseManager for a
 * list stored under a key built from every query argument. Only on a cache miss do they call the
 * network, then post the body and save it under the same key with the movie expiration time.
 * Single-movie and related lookups always go to the network. Every failure or non-2xx response
 * posts null, so observers must treat null as no data.
 */
package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiMovie;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MovieRepository {

    /**
     * Process-wide singleton filled lazily by getInstance; it keeps whichever context was passed
     * on the first call.
     */
    public static MovieRepository instance;
    /**
     * Holds the service most recently built by apiMovieClient; the request methods use the
     * returned value rather than reading this field.
     */
    public ApiMovie apiMovie;
    public final Context context;
    public final CacheDatabaseManager cacheHelper;

    /**
     * Keeps the manager from CacheDatabaseManager.getInstance so both cached category queries read
     * from and write to it.
     */
    public MovieRepository(Context context) {
        this.context = context;
        this.cacheHelper = CacheDatabaseManager.getInstance(context);
    }

    /**
     * Builds a fresh ApiMovie service on every call from the client RetrofitClient returns for the
     * application context, and overwrites apiMovie with it.
     */
    public final ApiMovie apiMovieClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiMovie = retrofit.create(ApiMovie.class);
        return apiMovie;
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two repositories; later
     * calls ignore their context argument.
     */
    public static synchronized MovieRepository getInstance(Context context) {
        if (instance == null) instance = new MovieRepository(context);
        return instance;
    }

    /**
     * Returns at once with an empty LiveData; the enqueued call posts the movie body on a 2xx
     * response and null on an error status or network failure.
     */
    public LiveData<MoviesDB> getMovie(String authorization , String movieId, String uuidDevice) {
        final MutableLiveData<MoviesDB> data = new MutableLiveData<>();
        ApiMovie apiMovieClient = apiMovieClient();
        apiMovieClient.getMovie(authorization,movieId,uuidDevice).enqueue(new Callback<MoviesDB>() {
            @Override
            public void onResponse(Call<MoviesDB> call, Response<MoviesDB> response) {
                if (response.isSuccessful()) data.postValue(response.body());
                else data.postValue(null);
            }

            @Override
            public void onFailure(Call<MoviesDB> call, Throwable t) { data.postValue(null); }
        });
        return data;
    }

    public LiveData<List<MoviesDB>> getMoviesByCategory(String authorization, String category, int page, int limit, String orderBy, String order) {
        final MutableLiveData<List<MoviesDB>> data = new MutableLiveData<>();

        // Every query argument goes into the key so each page and sort order is cached separately,
        // e.g. category action, page 2, limit 20, orderBy date, order desc gives
        // movies_action_2_20_date_desc.
        String cacheKey = "movies_" + category + "_" + page + "_" + limit + "_" + orderBy + "_" + order;
        cacheHelper.getCachedListData(cacheKey, new TypeToken<List<MoviesDB>>() {}, movies -> {
            if (movies != null) {
                data.postValue(movies);
            } else {
                // Cache miss: fetch from the API. Only successful responses are saved, so an error
                // leaves no entry and the next call retries the network.
                ApiMovie apiMovieClient = apiMovieClient();
                apiMovieClient.getMoviesByCategory(authorization, category, page, limit, orderBy, order).enqueue(new Callback<List<MoviesDB>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<MoviesDB>> call, @NonNull Response<List<MoviesDB>> response) {
                        if (response.isSuccessful()) {
                            data.postValue(response.body());
                            // Saved under the same key that was looked up, tagged with the
                            // MoviesDB type name and the movie expiration time.
                            cacheHelper.saveInCache(cacheKey, response.body(), MoviesDB.class.getSimpleName(), CacheDatabaseManager.CACHEDB_MOVIES_EXPIRATION_TIME);
                        } else data.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<MoviesDB>> call, @NonNull Throwable t) { data.postValue(null); }
                });
            }
        });
        return data;
    }

    public LiveData<List<MoviesDB>> getMoviesByCategoryAndPlatform(String authorization, String platformId, String category, int page, int limit, String orderBy, String order) {
        final MutableLiveData<List<MoviesDB>> data = new MutableLiveData<>();

        // The platform id leads the key so the same category page for different platforms gets
        // separate entries, e.g. platform p1 with action, 2, 20, date, desc gives
        // movies_p1_action_2_20_date_desc.
        String cacheKey = "movies_" + platformId + "_" + category + "_" + page + "_" + limit + "_" + orderBy + "_" + order;
        cacheHelper.getCachedListData(cacheKey, new TypeToken<List<MoviesDB>>() {}, movies -> {
            if (movies != null) {
                data.postValue(movies);
            } else {
                ApiMovie apiMovieClient = apiMovieClient();
                // The endpoint takes platformId before authorization, unlike this method's own
                // parameter order.
                apiMovieClient.getMoviesByCategoryAndPlatform(platformId, authorization, category, page, limit, orderBy, order).enqueue(new Callback<List<MoviesDB>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<MoviesDB>> call, @NonNull Response<List<MoviesDB>> response) {
                        if (response.isSuccessful()) {
                            data.postValue(response.body());
                            cacheHelper.saveInCache(cacheKey, response.body(), MoviesDB.class.getSimpleName(), CacheDatabaseManager.CACHEDB_MOVIES_EXPIRATION_TIME);
                        } else data.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<MoviesDB>> call, @NonNull Throwable t) { data.postValue(null); }
                });
            }
        });
        return data;
    }

    /**
     * Always hits the network, with no cache lookup and nothing saved.
     */
    public LiveData<List<MoviesDB>> getMoviesRelated(String authorization, String movieId) {
        final MutableLiveData<List<MoviesDB>> data = new MutableLiveData<>();
        ApiMovie apiMovieClient = apiMovieClient();
        apiMovieClient.getMoviesRelated(authorization,movieId).enqueue(new Callback<List<MoviesDB>>() {
            @Override
            public void onResponse(@NonNull Call<List<MoviesDB>> call, @NonNull Response<List<MoviesDB>> response) {
                // setValue, unlike the postValue used elsewhere, delivers at once and must run on
                // the main thread, so this relies on the callback arriving there.
                if (response.isSuccessful()) data.setValue(response.body());
                else data.setValue(null);
            }

            @Override
            public void onFailure(@NonNull Call<List<MoviesDB>> call, @NonNull Throwable t) { data.setValue(null); }
        });
        return data;
    }
}
