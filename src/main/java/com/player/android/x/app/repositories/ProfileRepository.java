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
        this.context = context;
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
        MutableLiveData<List<Profile>> data = new MutableLiveData<>();
        apiProfileClient().getProfiles(authorization).enqueue(new Callback<List<Profile>>() {
            @Override
            public void onResponse(@NonNull Call<List<Profile>> call, @NonNull Response<List<Profile>> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Profile>> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<List<ParentProfiles>> getLogos(String authorization) {
        MutableLiveData<List<ParentProfiles>> data = new MutableLiveData<>();
        apiProfileClient().getLogos(authorization).enqueue(new Callback<List<ParentProfiles>>() {
            @Override
            public void onResponse(@NonNull Call<List<ParentProfiles>> call, @NonNull Response<List<ParentProfiles>> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ParentProfiles>> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<JSONObject> createProfile(String authorization, Profile profile) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiProfileClient().createProfile(authorization, profile).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<JSONObject> updateProfile(String authorization, String profileId, Profile profile) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiProfileClient().updateProfile(authorization, profileId, profile).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<JSONObject> deleteProfile(String authorization, String profileId) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiProfileClient().deleteProfile(authorization, profileId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<LoginResponse> loginProfile(String authorization, String tempToken, String email, String device, String profileId) {
        MutableLiveData<LoginResponse> data = new MutableLiveData<>();
        apiProfileClient().loginProfile(authorization, tempToken, email, device, profileId).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<JSONObject> addFavorite(String authorization, String id, FavoriteProfileModel favoriteProfileModel) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiProfileClient().addFavorite(authorization, id, favoriteProfileModel).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<JSONObject> removeFavorite(String authorization, String id) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiProfileClient().removeFavorite(authorization, id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<List<FavoriteDB>> getFavorites(String authorization) {
        MutableLiveData<List<FavoriteDB>> data = new MutableLiveData<>();
        apiProfileClient().getFavorites(authorization).enqueue(new Callback<List<FavoriteDB>>() {
            @Override
            public void onResponse(@NonNull Call<List<FavoriteDB>> call, @NonNull Response<List<FavoriteDB>> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<FavoriteDB>> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<AccountValidateResponse> validateAccount(AccountValidateRequest accountValidateRequest, String authorization) {
        MutableLiveData<AccountValidateResponse> data = new MutableLiveData<>();
        apiProfileClient().validateAccount(accountValidateRequest, authorization).enqueue(new Callback<AccountValidateResponse>() {
            @Override
            public void onResponse(@NonNull Call<AccountValidateResponse> call, @NonNull Response<AccountValidateResponse> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountValidateResponse> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
}
