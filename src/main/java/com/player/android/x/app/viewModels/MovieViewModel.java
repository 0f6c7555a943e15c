/*
 * Movie ViewModel that fetches single movies, category pages, category-and-platform pages and
 * related lists from the MovieRepository singleton and caches the returned LiveData for two days.
 * Each request builds a string key from its arguments; isCacheValid() checks presence, age and
 * non-null data, and cacheData() stores the entry and schedules its removal on a daemon Timer. The
 * cache maps are synchronized because the Timer thread removes entries while UI code reads them,
 * and onCleared() cancels the timer.
 */
package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.repositories.MovieRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MovieViewModel extends AndroidViewModel {
    public final MovieRepository movieRepository;
    /**
     * Single movies keyed as "movie_" plus ID.
     */
    public final Map<String, CacheEntry<MoviesDB>> movieCache;
    public final Map<String, CacheEntry<List<MoviesDB>>> moviesByCategoryCache;
    public final Map<String, CacheEntry<List<MoviesDB>>> moviesRelatedCache;
    public final SecureStorageManager securePrefsManager;
    /**
     * Daemon timer, so pending expiry tasks never keep the process alive.
     */
    private final Timer cacheTimer = new Timer(true);
    /**
     * 1000 × 60 × 60 × 24 × 2 = 172,800,000 ms, i.e. two days.
     */
    public static final long CACHE_EXPIRATION_TIME = 1000L * 60 * 60 * 24 * 2; // 2 days
    /**
     * Read once at construction; profile switches after that are not seen by getMovie().
     */
    public final String CURRENT_PROFILE_ID;

    public MovieViewModel(@NonNull Application application) {
        super(application);
        movieRepository = MovieRepository.getInstance(application);
        movieCache= Collections.synchronizedMap(new HashMap<>());
        moviesByCategoryCache= Collections.synchronizedMap(new HashMap<>());
        moviesRelatedCache = Collections.synchronizedMap(new HashMap<>());
        securePrefsManager = SecureStorageManager.getInstance(application);
        CURRENT_PROFILE_ID = securePrefsManager.getCurrentProfileId();
    }

    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    /**
     * Returns a cached LiveData when fresh; otherwise fetches with the current token and the
     * stored profile ID and caches the result.
     */
    public LiveData<MoviesDB> getMovie(String movieId) {
        String cacheKey = "movie_" + movieId;
        if (isCacheValid(movieCache,cacheKey)){
            return movieCache.get(cacheKey).data;
        } else {
            LiveData<MoviesDB> liveData = movieRepository.getMovie(getAuthorization(), movieId, CURRENT_PROFILE_ID);
            cacheData(movieCache,cacheKey,liveData);
            return liveData;
        }
    }

    public LiveData<List<MoviesDB>> getMoviesByCategory(String category, int page, int limit, String sort,String order){
        // Every argument is part of the key, e.g. category "action", page 2, limit 20, sort
        // "year", order "desc" gives "moviesByCategory_action_2_20_year_desc", so each page is
        // cached separately.
        String cacheKey = "moviesByCategory_" + category + "_" + page + "_" + limit + "_" + sort + "_" + order;
        if (isCacheValid(moviesByCategoryCache,cacheKey)){
            return moviesByCategoryCache.get(cacheKey).data;
        } else {
            LiveData<List<MoviesDB>> liveData = movieRepository.getMoviesByCategory(getAuthorization(), category, page,limit,sort,order);
            cacheData(moviesByCategoryCache, cacheKey, liveData);
            return liveData;
        }
    }

    public LiveData<List<MoviesDB>> getMoviesByCategoryAndPlatform(String platform, String category, int page, int limit, String sort, String order) {
        // Shares the category map but uses its own prefix, so these keys differ from plain
        // category keys.
        String cacheKey = "moviesByCategoryPlatform_" + platform + "_" + category + "_" + page + "_" + limit + "_" + sort + "_" + order;
        if (isCacheValid(moviesByCategoryCache, cacheKey)) {
            return moviesByCategoryCache.get(cacheKey).data;
        } else {
            LiveData<List<MoviesDB>> liveData = movieRepository.getMoviesByCategoryAndPlatform(getAuthorization(), platform, category, page, limit, sort, order);
            cacheData(moviesByCategoryCache, cacheKey, liveData);
            return liveData;
        }
    }

    public LiveData<List<MoviesDB>> getMoviesRelated(String movieId) {
        String cacheKey = "moviesRelated_" + movieId;
        if (isCacheValid(moviesRelatedCache, cacheKey)) {
            return moviesRelatedCache.get(cacheKey).data;
        } else {
            LiveData<List<MoviesDB>> liveData = movieRepository.getMoviesRelated(getAuthorization(), movieId);
            cacheData(moviesRelatedCache, cacheKey, liveData);
            return liveData;
        }
    }

    /**
     * An entry counts only if it exists, is younger than two days and holds a non-null LiveData.
     */
    public final <T> boolean isCacheValid(@NonNull Map<String, CacheEntry<T>> caches, @NonNull String cacheKey) {
        CacheEntry<T> entry = caches.get(cacheKey);
        // Example: an entry stored 47 hours ago is still valid; one stored 49 hours ago is not,
        // even if the timer has not removed it yet.
        return entry != null && (System.currentTimeMillis() - entry.timestamp) < CACHE_EXPIRATION_TIME && entry.data != null;
    }

    /**
     * Stores the LiveData with the current time and schedules a task that removes the key two days
     * later.
     */
    public final <T> void cacheData(@NonNull Map<String, CacheEntry<T>> cache, @NonNull String cacheKey, LiveData<T> data) {
        cache.put(cacheKey, new CacheEntry<>(data));
        // The removal task deletes by key only, whatever entry then sits under that key.
        cacheTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cache.remove(cacheKey);
            }
        }, CACHE_EXPIRATION_TIME);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling stops all pending removals; the maps go away with the ViewModel.
        cacheTimer.cancel();
    }

    /**
     * Pairs a LiveData with the time it was cached, used for the two-day age check.
     */
    public static class CacheEntry<T> {
        public final LiveData<T> data;
        public final long timestamp;

        public CacheEntry(LiveData<T> data) {
            this.data = data;
            this.timestamp = System.currentTimeMillis();
        }
    }
}
