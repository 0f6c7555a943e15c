/*
 * Returns the genre list for a given type. It serves the list from the local cache when an entry
 * exists, and otherwise fetches it over HTTP, sorts it by order and caches it. The returned
 * LiveData gets the cached list, the fetched list, or null on an HTTP error or failure.
 */
package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiGenres;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GenreRepository {
    public static GenreRepository instance;

    public final CacheDatabaseManager cacheHelper;

    public ApiGenres apiGenres;

    public final Context context;

    public GenreRepository(Context context) {
        this.context = context;
        this.cacheHelper = CacheDatabaseManager.getInstance(context);
    }

    /**
     * Singleton; the context given on the first call is the one kept.
     */
    public static synchronized GenreRepository getInstance(Context context) {
        if (instance == null) {
            instance = new GenreRepository(context);
        }
        return instance;
    }

    /**
     * Builds a new ApiGenres proxy on each call and stores it in apiGenres.
     */
    public final ApiGenres apiGenresClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiGenres = retrofit.create(ApiGenres.class);
        return apiGenres;
    }

    public LiveData<List<GenresDB>> getGenre(String authorization, String type) {
        MutableLiveData<List<GenresDB>> data = new MutableLiveData<>();

        // One cache entry per type, e.g. type "movie" gives the key "genres_movie".
        String cacheName = "genres_" + type;

        // The callback's list holds genres despite its parameter name; postValue lets the callback
        // run off the main thread.
        cacheHelper.getCachedListData(cacheName, new TypeToken<List<GenresDB>>() {}, channels -> {
            if (channels != null) {
                data.postValue(channels);
            } else {
                apiGenresClient().getGenreByKind(authorization, type).enqueue(new Callback<List<GenresDB>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<GenresDB>> call, @NonNull Response<List<GenresDB>> response) {
                        if (response.isSuccessful()) {
                            // Sorts ascending by order in place before posting and caching, so
                            // cached lists are already sorted: orders 3 and 1 give 3 - 1 = 2,
                            // placing the 1 first. Cache hits are posted as stored, without
                            // sorting again.
                            response.body().sort((o1, o2) -> o1.getOrder() - o2.getOrder());
                            data.postValue(response.body());
                            cacheHelper.saveInCache(cacheName, response.body(), GenresDB.class.getSimpleName(), CacheDatabaseManager.CACHEDB_GENRES_EXPIRATION_TIME);
                        } else {
                            data.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<GenresDB>> call, @NonNull Throwable t) {
                        data.postValue(null);
                    }
                });
            }
        });

        return data;
    }

}
