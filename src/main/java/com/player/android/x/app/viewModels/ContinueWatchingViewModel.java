/*
 * Continue-watching ViewModel that reads entries from the repository's local list and posts or
 * removes entries on the server through the ContinueWatchingRepository singleton. Calls that reach
 * the server pass the auth token, read from secure storage at the time of each call; the local
 * lookups take no token.
 */
package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.repositories.ContinueWatchingRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.List;

import org.json.JSONObject;

public class ContinueWatchingViewModel extends AndroidViewModel {

    public final ContinueWatchingRepository watchLaterRepository;
    public final SecureStorageManager securePrefsManager;


    public ContinueWatchingViewModel(@NonNull Application application) {
        super(application);
        watchLaterRepository = ContinueWatchingRepository.getInstance(application);
        securePrefsManager = SecureStorageManager.getInstance(application);

    }

    /**
     * Returns the repository's continue-watching list without a token.
     */
    public LiveData<List<ContinueWatching>> getContinueWatchingsLocal(){

        return watchLaterRepository.getContinueWatchingList();
    }

    /**
     * Calls the same repository method as getContinueWatchingsLocal(), so both return the same
     * kind of list.
     */
    public LiveData<List<ContinueWatching>> getCachedContinueWatchingsLocal(){

        return watchLaterRepository.getContinueWatchingList();
    }

    /**
     * Sends the entry with the current token and returns the list LiveData from the repository.
     */
    public LiveData<List<ContinueWatching>> postContinueWatching(ContinueWatching watchLater){
        return watchLaterRepository.postContinueWatching(getAuthorization(),watchLater);
    }

    /**
     * An entry is identified by content ID plus episode and season-style numbers, all passed with
     * the current token.
     */
    public LiveData<JSONObject> removeContinueWatching(String watchLaterId,int episodeNumber,int tempNumber) {
        return watchLaterRepository.removeContinueWatching(getAuthorization(),watchLaterId,episodeNumber,tempNumber);
    }

    public String getAuthorization(){
        return securePrefsManager.getAuthToken();
    }

    public LiveData<ContinueWatching> getWatchFromLocal(String contentID){
        return  watchLaterRepository.getWatchFromLocal(contentID);
    }

}
