/*
 * Serves series data to the UI as LiveData filled by asynchronous Retrofit calls through the
 * ApiSerie endpoints. Category listings first ask CacheDatabaseManager for a cached list under a
 * key built from every request parameter; only on a miss do they call the API, then post the
 * result and store it under that same key. Single-series and related-series lookups always go to
 * the network. Every method returns its LiveData at once, empty, and the value arrives later from
 * a callback, with null standing for any HTTP error, network failure or missing data.
 */
package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiSerie;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SerieRepository {

    /**
     * Process-wide instance, created lazily by getInstance.
     */
    public static SerieRepository instance;
    public final Context context;
    public ApiSerie apiSerie;
    public final CacheDatabaseManager cacheHelper;

    /**
     * The cache manager is fetched once here and shared by every request; the API client is not
     * built here but on each call through apiSerieClient.
     */
    public SerieRepository(Context context) {
        this.context = context;
        this.cacheHelper = CacheDatabaseManager.getInstance(context);

    }

    /**
     * Synchronized so two threads cannot both see null and create two repositories; the context
     * from the first call is the one kept, and later contexts are ignored.
     */
    public static synchronized SerieRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SerieRepository(context);
        }
        return instance;
    }

    /**
     * Builds a fresh ApiSerie proxy from RetrofitClient on every call and also stores it in
     * apiSerie, so that field holds only the most recently created proxy.
     */
    public final ApiSerie apiSerieClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        return apiSerie = retrofit.create(ApiSerie.class);
    }

    //CAMBIAR POR CACHE
    public LiveData<SeriesDB> getSerie(String auth, String id) {
        // The LiveData is returned before the request completes; observers receive the body, or
        // null, once the callback posts it.
        MutableLiveData<SeriesDB> data = new MutableLiveData<>();
        apiSerieClient().getSerie(auth, id).enqueue(new Callback<SeriesDB>() {
            @Override
            public void onResponse(@NonNull Call<SeriesDB> call, @NonNull Response<SeriesDB> response) {
                if (response.isSuccessful()) {
                    //CHECK STATUS CODE
                    data.postValue(response.body());
                } else {
                    // A non-2xx response and a transport failure both post null, so observers
                    // cannot tell them apart.
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SeriesDB> call, @NonNull Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }

    /**
     * Every parameter that changes the response goes into the cache key, so, for example, category
     * "drama", page 2, limit 20, sort "year", order "desc" gives "series_drama_2_20_year_desc"; a
     * null string argument becomes the text "null" in the key.
     */
    public LiveData<List<SeriesDB>> getSeriesByCategory(String auth, String category, int page, int limit, String sort, String order) {
        MutableLiveData<List<SeriesDB>> data = new MutableLiveData<>();

        // 1. Crear una clave única para esta petición específica
        // (Usamos todos los parámetros que afectan la respuesta para garantizar unicidad)
        final String cacheKey = "series_" + category + "_" + page + "_" + limit + "_" + sort + "_" + order;

        // 2. PASO 1: Intentar obtener desde Caché
        cacheHelper.getCachedListData(cacheKey, new TypeToken<List<SeriesDB>>() {}, new CacheDatabaseManager.CacheCallbackList() {

            @Override
            public void onResult(List cachedSeries) {
                // A non-null cached list is delivered without any network call; null from the
                // cache means a miss, so the API request is made only in that branch.
                if (cachedSeries != null) {
                    // CACHE HIT: Entregar los datos inmediatamente
                    data.postValue(cachedSeries);
                } else {
                    // 3. PASO 2: CACHE MISS -> Crear la llamada a la API
                    apiSerieClient().getSeriesByCategory(auth, category, page, limit, sort, order).enqueue(new Callback<List<SeriesDB>>() {

                        @Override
                        public void onResponse(@NonNull Call<List<SeriesDB>> call, @NonNull Response<List<SeriesDB>> response) {
                            // The body is posted first and then written to the cache under the
                            // same key with the series expiration time, so the next identical
                            // request is answered from the cache until that entry expires.
                            if (response.isSuccessful()) {
                                // Entregar los nuevos datos al LiveData
                                data.postValue(response.body());

                                // 4. GUARDAR en Cache para futuras peticiones
                                cacheHelper.saveInCache(
                                        cacheKey,
                                        response.body(),
                                        SeriesDB.class.getSimpleName(),
                                        CacheDatabaseManager.CACHEDB_SERIES_EXPIRATION_TIME
                                );
                            } else {
                                // La API devolvió un error HTTP (404, 500, etc.)
                                data.postValue(null);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<SeriesDB>> call, @NonNull Throwable t) {
                            // Error de conexión
                            data.postValue(null);
                        }
                    });
                }
            }
        });

        return data;
    }

    public LiveData<List<SeriesDB>> getSeriesByCategoryAndPlatform(String auth, String category, int page, int limit, String sort, String order, String plataformId) {
        MutableLiveData<List<SeriesDB>> data = new MutableLiveData<>();
        // The "seriesByPlatformCat_" prefix and the platform id keep these entries apart from the
        // plain category keys, even when category, page, limit, sort and order are identical.
        final String cacheKey = "seriesByPlatformCat_" + plataformId + "_" + category + "_" + page + "_" + limit + "_" + sort + "_" + order;

        cacheHelper.getCachedListData(cacheKey, new TypeToken<List<SeriesDB>>() {}, new CacheDatabaseManager.CacheCallbackList() {
            @Override
            public void onResult(List cachedSeries) {
                if (cachedSeries != null) {
                    data.postValue(cachedSeries);
                } else {
                    // The platform id is passed as the first argument here, ahead of auth, unlike
                    // the parameter order of this method.
                    apiSerieClient().getMoviesByCategoryAndPlatform(plataformId,auth, category, page, limit, sort, order).enqueue(new Callback<List<SeriesDB>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<SeriesDB>> call, @NonNull Response<List<SeriesDB>> response) {
                            if (response.isSuccessful()) {
                                data.postValue(response.body());
                                cacheHelper.saveInCache(cacheKey, response.body(), SeriesDB.class.getSimpleName(), CacheDatabaseManager.CACHEDB_SERIES_EXPIRATION_TIME);
                            } else {
                                data.postValue(null);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<SeriesDB>> call, @NonNull Throwable t) {
                            data.postValue(null);
                        }
                    });
                }
            }
        });
        return data;
    }

    public LiveData<List<SeriesDB>> getSeriesRelated(String auth, String idMovie) {
        MutableLiveData<List<SeriesDB>> data = new MutableLiveData<>();

        apiSerieClient().getSeriesRelated(auth, idMovie).enqueue(new Callback<List<SeriesDB>>() {
            @Override
            public void onResponse(@NonNull Call<List<SeriesDB>> call, @NonNull Response<List<SeriesDB>> response) {
                if (response.isSuccessful()) {
                    // Uses setValue rather than postValue as the other methods do; setValue must
                    // run on the main thread, so this relies on the callback being delivered
                    // there.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SeriesDB>> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });

        return data;
    }
}
