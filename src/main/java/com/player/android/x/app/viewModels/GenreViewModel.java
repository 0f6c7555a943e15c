/*
 * Genre ViewModel that loads genre lists by type from the GenreRepository singleton and keeps each
 * returned LiveData in a map for the ViewModel's lifetime. The first request for a type fixes
 * which LiveData, and which token, later callers for that type share.
 */
package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.repositories.GenreRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenreViewModel extends AndroidViewModel {
    public final String AUTH_TOKEN = "AUTH_TOKEN";

    public final GenreRepository genreRepository;
    /**
     * Keyed by the type string; entries never expire or get removed while the ViewModel lives.
     */
    public final Map<String, LiveData<List<GenresDB>>> genreCache;
    public final SecureStorageManager securePrefsManager;

    public GenreViewModel(@NonNull Application application) {
        super(application);
        genreRepository = GenreRepository.getInstance(application);
        genreCache = new HashMap<>();
        securePrefsManager = SecureStorageManager.getInstance(application);
    }

    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    /**
     * Returns the cached LiveData for the type, requesting it with the current token only on the
     * first call.
     */
    public LiveData<List<GenresDB>> getGenre(String type) {
        // A cached LiveData is reused even if its data is still empty, so repeat calls do not
        // issue new requests.
        if (!genreCache.containsKey(type)) {
            LiveData<List<GenresDB>> liveData = genreRepository.getGenre(getAuthorization(), type);
            genreCache.put(type, liveData);
        }
        return genreCache.get(type);
    }
}
