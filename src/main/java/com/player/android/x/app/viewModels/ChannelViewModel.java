/*
 * Channel ViewModel that passes the stored auth token, read fresh on each call, to the
 * ChannelRepository singleton to load one channel or channels of a category. Cancelling a pending
 * channel call and clearing the category cache are forwarded to the repository as they are.
 */
package com.player.android.x.app.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.repositories.ChannelRepository;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.List;

public class ChannelViewModel extends AndroidViewModel {
    public final String AUTH_TOKEN = "AUTH_TOKEN";

    public final ChannelRepository channelRepository;
    public final SecureStorageManager securePrefsManager;

    public ChannelViewModel(@NonNull Application application) {
        super(application);
        channelRepository = ChannelRepository.getInstance(application);
        securePrefsManager = SecureStorageManager.getInstance(application);
    }

    /**
     * Reads the token from secure storage each call, so a token refreshed after login is used on
     * the next request.
     */
    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    /**
     * Returns the repository's LiveData for one channel; the request carries the current token.
     */
    public LiveData<ChannelsDB> getChannel(String channelId) {
        return channelRepository.getChannel(getAuthorization(), channelId);
    }

    /**
     * Delegates to the repository, which returns a LiveData of its own for the cancelled call.
     */
    public LiveData<ChannelsDB> cancelChannelCall() {
        return channelRepository.cancelChannelCall();
    }

    public LiveData<List<ChannelsDB>> getChannelsByCategory(String category) {
        return channelRepository.getChannelsByCategory(getAuthorization(), category);
    }

    public void clearCategoriesCache() {
        channelRepository.clearCategoriesCache();
    }
}
