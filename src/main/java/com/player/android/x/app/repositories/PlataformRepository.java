/*
 * Loads the full platform list and single platforms through Retrofit, checking
 * CacheDatabaseManager first and returning a LiveData that is filled when the cache or network
 * answers. A cache hit is posted as is. A miss triggers the API call, and only a successful
 * response is posted and stored under the same key with the platform expiration time. Error
 * statuses and network failures post an empty list or an empty Plataform, so those paths never
 * post null.
 */
package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiPlataforms;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PlataformRepository {

    /**
     * Singleton created lazily by getInstance with the first caller's context.
     */
    public static PlataformRepository instance;
    public ApiPlataforms apiPlataforms;
    public final Context context;
    public final CacheDatabaseManager cacheHelper;

    public PlataformRepository(Context context) {
        this.context = context;
        this.cacheHelper = CacheDatabaseManager.getInstance(context);
    }

    public static synchronized PlataformRepository getInstance(Context context) {
        if (instance == null) instance = new PlataformRepository(context);
        return instance;
    }

    /**
     * Creates a new service from the application-context client on each call and records it in
     * apiPlataforms.
     */
    public final ApiPlataforms apiPlataformClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiPlataforms = retrofit.create(ApiPlataforms.class);
        return apiPlataforms;
    }

    public LiveData<List<Plataform>> getPlataforms(String token) {
        final MutableLiveData<List<Plataform>> plataforms = new MutableLiveData<>();

        // One fixed key for the whole list: the token is not part of it, so every caller shares
        // the same cached list.
        String cacheKey = "plataforms";
        cacheHelper.getCachedListData(cacheKey, new TypeToken<List<Plataform>>() {
        }, plataformsDB -> {
            if (plataformsDB != null) {
                plataforms.postValue(plataformsDB);
            } else {
                ApiPlataforms apiPlataformClient = apiPlataformClient();
                apiPlataformClient.getPlataforms(token).enqueue(new Callback<List<Plataform>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Plataform>> call, @NonNull Response<List<Plataform>> response) {
                        if (response.isSuccessful()) {
                            plataforms.postValue(response.body());
                            cacheHelper.saveInCache(cacheKey, response.body(),Plataform.class.getSimpleName(), CacheDatabaseManager.CACHEDB_PLATAFORMS_EXPIRATION_TIME);
                        } else {
                            // An empty list rather than null on an error status; nothing is
                            // cached, so the next call tries the network again.
                            plataforms.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Plataform>> call, @NonNull Throwable t) { plataforms.postValue(new ArrayList<>()); }
                });
            }
        });
        return plataforms;
    }

    public LiveData<Plataform> getPlataformById(String token, String plataformId) {
        final MutableLiveData<Plataform> plataform = new MutableLiveData<>();

        // Each platform is cached under its own id, e.g. id 7 gives plataform_7.
        String cacheKey = "plataform_" + plataformId;
        // The cast gives the lambda its target type, CacheCallback of Plataform, for
        // getCachedData.
        cacheHelper.getCachedData(cacheKey, Plataform.class, (CacheDatabaseManager.CacheCallback<Plataform>) plataformDB -> {
            if (plataformDB != null) {
                plataform.postValue(plataformDB);
            } else {
                ApiPlataforms apiPlataformClient = apiPlataformClient();
                apiPlataformClient.getPlataformById(token,plataformId).enqueue(new Callback<Plataform>() {
                    @Override
                    public void onResponse(@NonNull Call<Plataform> call, @NonNull Response<Plataform> response) {
                        if (response.isSuccessful()) {
                            plataform.postValue(response.body());
                            // Stored with the platform expiration time, the same one the list
                            // uses.
                            cacheHelper.saveInCache(cacheKey, response.body(),Plataform.class.getSimpleName(), CacheDatabaseManager.CACHEDB_PLATAFORMS_EXPIRATION_TIME);
                        } else plataform.postValue(new Plataform());
                    }

                    // A network failure posts a default-constructed Plataform, so observers get an
                    // object whose fields are whatever its no-argument constructor sets.
                    @Override
                    public void onFailure(@NonNull Call<Plataform> call, @NonNull Throwable t) { plataform.postValue(new Plataform()); }
                });
            }
        });
        return plataform;
    }
}
