package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.database.models.Profiles.AccountValidateRequest;
import com.player.android.x.app.database.models.Profiles.AccountValidateResponse;
import com.player.android.x.app.database.models.Profiles.ParentProfiles;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiProfile;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.network.model.LoginResponse;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Singleton wrapper around the profile endpoints. Each request method returns a new LiveData that
 * gets one value when the call ends: the body on a 2xx status, null otherwise. It opens no cache,
 * because the profile screens use it before the key exchange that unlocks the cache database.
 */
public class ProfileRepository {
    public static ProfileRepository instance;

    public ApiProfile apiProfile;

    public final Context context;

    public ProfileRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ProfileRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileRepository(context);
        }
        return instance;
    }

    /**
     * Builds a new ApiProfile proxy on every call, so a changed base URL is picked up.
     */
    public final ApiProfile apiProfileClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiProfile = retrofit.create(ApiProfile.class);
        return apiProfile;
    }

    public LiveData<List<Profile>> getProfiles(String authorization) {
        return enqueue(apiProfileClient().getProfiles(authorization));
    }

    public LiveData<List<ParentProfiles>> getLogos(String authorization) {
        return enqueue(apiProfileClient().getLogos(authorization));
    }

    public LiveData<JSONObject> createProfile(String authorization, Profile profile) {
        return enqueue(apiProfileClient().createProfile(authorization, profile));
    }

    public LiveData<JSONObject> updateProfile(String authorization, String profileId, Profile profile) {
        return enqueue(apiProfileClient().updateProfile(authorization, profileId, profile));
    }

    public LiveData<JSONObject> deleteProfile(String authorization, String profileId) {
        return enqueue(apiProfileClient().deleteProfile(authorization, profileId));
    }

    public LiveData<LoginResponse> loginProfile(String authorization, String tempToken, String email, String device, String profileId) {
        return enqueue(apiProfileClient().loginProfile(authorization, tempToken, email, device, profileId));
    }

    public LiveData<JSONObject> addFavorite(String authorization, String id, FavoriteProfileModel favoriteProfileModel) {
        return enqueue(apiProfileClient().addFavorite(authorization, id, favoriteProfileModel));
    }

    public LiveData<JSONObject> removeFavorite(String authorization, String id) {
        return enqueue(apiProfileClient().removeFavorite(authorization, id));
    }

    public LiveData<List<FavoriteDB>> getFavorites(String authorization) {
        return enqueue(apiProfileClient().getFavorites(authorization));
    }

    public LiveData<AccountValidateResponse> validateAccount(AccountValidateRequest accountValidateRequest, String authorization) {
        return enqueue(apiProfileClient().validateAccount(accountValidateRequest, authorization));
    }

    /** One value when the call ends: the body on a 2xx status, null otherwise. */
    public final <T> LiveData<T> enqueue(Call<T> request) {
        MutableLiveData<T> data = new MutableLiveData<>();
        request.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                data.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
}
