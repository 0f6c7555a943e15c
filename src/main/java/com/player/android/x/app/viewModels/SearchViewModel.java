package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.player.android.x.app.database.models.Search.ContentEntity;
import com.player.android.x.app.database.models.Search.SearchDB;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiSearch;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search, query history and trending content. Each call returns a new LiveData that gets one
 * value: the body on a 2xx status, null otherwise.
 */
public class SearchViewModel extends AndroidViewModel {
    public final SecureStorageManager securePrefsManager;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        securePrefsManager = SecureStorageManager.getInstance(application);
    }

    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    public final ApiSearch apiSearchClient() {
        return RetrofitClient.getApiClient(getApplication()).create(ApiSearch.class);
    }

    public LiveData<List<SearchDB>> search(String query) {
        return enqueue(apiSearchClient().search(getAuthorization(), query));
    }

    public LiveData<List<String>> getRecentQueries() {
        return enqueue(apiSearchClient().recentQueries(getAuthorization()));
    }

    public LiveData<List<String>> getTopQueries() {
        return enqueue(apiSearchClient().topQueries(getAuthorization()));
    }

    public LiveData<List<String>> getRelatedQueries(String query) {
        return enqueue(apiSearchClient().relatedQueries(getAuthorization(), query));
    }

    public LiveData<List<ContentEntity>> getTrendingContent() {
        return enqueue(apiSearchClient().trending(getAuthorization()));
    }

    public LiveData<JSONObject> addQuery(String query) {
        return enqueue(apiSearchClient().addQuery(getAuthorization(), query));
    }

    public LiveData<JSONObject> removeQuery(String query) {
        return enqueue(apiSearchClient().removeQuery(getAuthorization(), query));
    }

    public final <T> LiveData<T> enqueue(Call<T> request) {
        MutableLiveData<T> data = new MutableLiveData<>();
        request.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                data.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }
}
