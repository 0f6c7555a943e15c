package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.repositories.SerieRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.List;

/**
 * Series calls over SerieRepository, with the token read from secure storage at call time.
 */
public class SerieViewModel extends AndroidViewModel {
    public final SerieRepository serieRepository;
    public final SecureStorageManager securePrefsManager;

    public SerieViewModel(@NonNull Application application) {
        super(application);
        serieRepository = SerieRepository.getInstance(application);
        securePrefsManager = SecureStorageManager.getInstance(application);
    }

    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    public LiveData<SeriesDB> getSerie(String serieId) {
        return serieRepository.getSerie(getAuthorization(), serieId);
    }

    public LiveData<List<SeriesDB>> getSeriesByCategory(String category, int page, int limit, String sort, String order) {
        return serieRepository.getSeriesByCategory(getAuthorization(), category, page, limit, sort, order);
    }

    public LiveData<List<SeriesDB>> getSeriesByCategoryAndPlatform(String platform, String category, int page, int limit, String sort, String order) {
        // The repository takes the platform id last.
        return serieRepository.getSeriesByCategoryAndPlatform(getAuthorization(), category, page, limit, sort, order, platform);
    }

    public LiveData<List<SeriesDB>> getSeriesRelated(String serieId) {
        return serieRepository.getSeriesRelated(getAuthorization(), serieId);
    }
}
