package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiRecent;
import com.player.android.x.app.network.endpoints.ApiSliders;
import com.player.android.x.app.repositories.PlataformRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home feed: rows, slider and platforms. Every list call emits a non-null list, empty on
 * failure, because the home waits for all three before it leaves its placeholders.
 */
public class RecentViewModel extends AndroidViewModel {
    /**
     * The row opened with "view more". Static, because the screen that sets it and
     * ViewMoreActivity each get their own view model instance.
     */
    public static RecentDB viewMoreRecentContent;

    public final SecureStorageManager securePrefsManager;
    public final PlataformRepository plataformRepository;
    public final CacheDatabaseManager cacheHelper;

    public RecentViewModel(@NonNull Application application) {
        super(application);
        securePrefsManager = SecureStorageManager.getInstance(application);
        plataformRepository = PlataformRepository.getInstance(application);
        cacheHelper = CacheDatabaseManager.getInstance(application);
    }

    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    /**
     * Cached for an hour under RECENT_CACHE_KEY. The list is mutable: the home inserts its
     * continue-watching row at the top.
     */
    public LiveData<List<RecentDB>> getRecentList() {
        MutableLiveData<List<RecentDB>> data = new MutableLiveData<>();
        String cacheKey = CacheDatabaseManager.RECENT_CACHE_KEY;
        cacheHelper.getCachedListData(cacheKey, new TypeToken<List<RecentDB>>() {}, recentDBS -> {
            if (recentDBS != null) {
                data.postValue(new ArrayList<>(recentDBS));
            } else {
                RetrofitClient.getApiClient(getApplication()).create(ApiRecent.class).getRecentList(getAuthorization()).enqueue(new Callback<List<RecentDB>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<RecentDB>> call, @NonNull Response<List<RecentDB>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            data.postValue(new ArrayList<>(response.body()));
                            cacheHelper.saveInCache(cacheKey, response.body(), RecentDB.class.getSimpleName(), CacheDatabaseManager.CACHEDB_RECENT_EXPIRATION_TIME);
                        } else {
                            data.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<RecentDB>> call, @NonNull Throwable t) {
                        data.postValue(new ArrayList<>());
                    }
                });
            }
        });
        return data;
    }

    public LiveData<List<SliderDB>> getSlidersList() {
        MutableLiveData<List<SliderDB>> data = new MutableLiveData<>();
        RetrofitClient.getApiClient(getApplication()).create(ApiSliders.class).getSliders(getAuthorization()).enqueue(new Callback<List<SliderDB>>() {
            @Override
            public void onResponse(@NonNull Call<List<SliderDB>> call, @NonNull Response<List<SliderDB>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.postValue(response.body());
                } else {
                    data.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SliderDB>> call, @NonNull Throwable t) {
                data.postValue(new ArrayList<>());
            }
        });
        return data;
    }

    public LiveData<List<Plataform>> getPlataforms() {
        return plataformRepository.getPlataforms(getAuthorization());
    }

    public RecentDB getViewMoreRecentContent() {
        return viewMoreRecentContent;
    }

    public void setViewMoreRecentContent(RecentDB recentDB) {
        viewMoreRecentContent = recentDB;
    }
}
