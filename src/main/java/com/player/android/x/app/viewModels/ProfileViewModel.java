/*
 * Profile ViewModel that forwards profile listing, creation, update, deletion, profile login,
 * favorites and account validation to the ProfileRepository singleton. Each call reads the auth
 * token from secure storage at call time and passes it along, so requests made after a token
 * change use the new token.
 */
package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.database.models.Profiles.AccountValidateRequest;
import com.player.android.x.app.database.models.Profiles.AccountValidateResponse;
import com.player.android.x.app.database.models.Profiles.ParentProfiles;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.repositories.ProfileRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.List;

import org.json.JSONObject;

public class ProfileViewModel extends AndroidViewModel {
    public final ProfileRepository profileRepository;
    public final SecureStorageManager securePrefsManager;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        profileRepository = ProfileRepository.getInstance(application);
        securePrefsManager = SecureStorageManager.getInstance(application);
    }

    /**
     * Token source for every request in this class; nothing is cached here.
     */
    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    /**
     * Returns the repository's LiveData of the account's profiles.
     */
    public LiveData<List<Profile>> getProfiles() {
        return profileRepository.getProfiles(getAuthorization());
    }

    public LiveData<List<ParentProfiles>> getLogos() {
        return profileRepository.getLogos(getAuthorization());
    }

    public LiveData<JSONObject> createProfile(Profile profile) {
        return profileRepository.createProfile(getAuthorization(), profile);
    }

    /**
     * Takes the target profile ID separately from the new profile data.
     */
    public LiveData<JSONObject> updateProfile(String profileId, Profile updateProfile) {
        return profileRepository.updateProfile(getAuthorization(), profileId, updateProfile);
    }

    public LiveData<JSONObject> deleteProfile(String profileId) {
        return profileRepository.deleteProfile(getAuthorization(), profileId);
    }

    /**
     * Passes both the stored token and the caller's temporary token, with email, device and the
     * profile being entered.
     */
    public LiveData<LoginResponse> loginProfile(String tempToken, String email, String device, String profileId) {
        return profileRepository.loginProfile(getAuthorization(), tempToken, email, device, profileId);
    }

    /**
     * Adds the favorite identified by id, with its details in the model object.
     */
    public LiveData<JSONObject> addFavorite(String id, FavoriteProfileModel favoriteProfileModel) {
        return profileRepository.addFavorite(getAuthorization(), id, favoriteProfileModel);
    }

    public LiveData<JSONObject> removeFavorite(String id) {
        return profileRepository.removeFavorite(getAuthorization(), id);
    }

    /**
     * Returns the repository's LiveData of the favorites list.
     */
    public LiveData<List<FavoriteDB>> getFavorites() {
        return profileRepository.getFavorites(getAuthorization());
    }

    /**
     * The repository takes the request first and the token second, unlike the other calls here.
     */
    public LiveData<AccountValidateResponse> validateAccount(AccountValidateRequest accountValidateRequest) {
        return profileRepository.validateAccount(accountValidateRequest, getAuthorization());
    }
}
