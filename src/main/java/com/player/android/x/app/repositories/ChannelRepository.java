/*
 * Fetches channel data over HTTP through two list paths. One checks a local cache keyed by
 * category before calling the network and stores fresh results. The other always calls the network
 * and cancels any earlier list request still running. Single-channel lookups share one LiveData,
 * channelFocusedLiveData, and both a new lookup and cancelChannelCall cancel the previous request.
 * currentChannelCall and currentCall hold the last request of each kind so it can be cancelled.
 */
package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiChannel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChannelRepository {
    public static ChannelRepository instance;

    /**
     * Shared by every getChannel call and returned to each caller, so all observers see the latest
     * channel result or null.
     */
    public final MutableLiveData<ChannelsDB> channelFocusedLiveData = new MutableLiveData<>();

    public final CacheDatabaseManager cacheHelper;

    public ApiChannel apiChannel;

    /**
     * Last single-channel request; replaced by each getChannel call.
     */
    public Call<ChannelsDB> currentChannelCall;
    public Call<List<ChannelsDB>> currentCall;

    public final Context context;

    public ChannelRepository(Context context) {
        this.context = context;
        this.cacheHelper = CacheDatabaseManager.getInstance(context);
    }

    public static synchronized ChannelRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelRepository(context);
        }
        return instance;
    }

    public final ApiChannel apiChannelClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiChannel = retrofit.create(ApiChannel.class);
        return apiChannel;
    }

    public LiveData<ChannelsDB> getChannel(String authorization, String channelId) {
        // Cancelling the older request stops its result from overwriting the newer one in the
        // shared LiveData.
        if (currentChannelCall != null && !currentChannelCall.isCanceled()) {
            currentChannelCall.cancel();
        }

        currentChannelCall = apiChannelClient().getChannel(authorization, channelId);
        currentChannelCall.enqueue(new Callback<ChannelsDB>() {
            @Override
            public void onResponse(@NonNull Call<ChannelsDB> call, @NonNull Response<ChannelsDB> response) {
                if (response.isSuccessful()) {
                    channelFocusedLiveData.setValue(response.body());
                } else {
                    channelFocusedLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChannelsDB> call, @NonNull Throwable t) {
                // A cancelled call ends in onFailure; skipping it avoids pushing a spurious null
                // to the shared LiveData after a deliberate cancellation.
                if (!call.isCanceled()) {
                    channelFocusedLiveData.setValue(null);
                }
            }
        });

        return channelFocusedLiveData;
    }

    /**
     * Cancels the pending lookup and clears the shared channel value; the returned LiveData is new
     * and never receives a value. If no request is pending or it was already cancelled, nothing
     * changes.
     */
    public LiveData<ChannelsDB> cancelChannelCall() {
        MutableLiveData<ChannelsDB> data = new MutableLiveData<>();

        if (currentChannelCall != null && !currentChannelCall.isCanceled()) {
            currentChannelCall.cancel();
            channelFocusedLiveData.setValue(null);
        }

        return data;
    }

    // =========================== CACHED ==============================================

    public LiveData<List<ChannelsDB>> getChannelsByCategoryCached(String authorization, String category) {
        MutableLiveData<List<ChannelsDB>> data = new MutableLiveData<>();

        // Keys take the form "channels_<category>", e.g. category "sports" gives
        // "channels_sports"; clearCategoriesCache passes this same prefix.
        String cacheName = "channels_" + category;

        // postValue is used because this callback may run off the main thread, unlike setValue. A
        // null cache result falls through to the network request.
        cacheHelper.getCachedListData(cacheName, new TypeToken<List<ChannelsDB>>() {}, channels -> {
            if (channels != null) {
                data.postValue(channels);
            } else {
                apiChannelClient().getChannelsByCategory(authorization, category).enqueue(new Callback<List<ChannelsDB>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ChannelsDB>> call, @NonNull Response<List<ChannelsDB>> response) {
                        if (response.isSuccessful()) {
                            data.postValue(response.body());
                            // Stored under the same key with the channel expiration constant for
                            // later calls to read.
                            cacheHelper.saveInCache(cacheName, response.body(), ChannelsDB.class.getSimpleName(), CacheDatabaseManager.CACHEDB_CHANNELS_EXPIRATION_TIME);
                        } else data.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ChannelsDB>> call, @NonNull Throwable t) {
                        data.postValue(null);
                    }
                });
            }
        });

        return data;
    }

    public LiveData<List<ChannelsDB>> getChannelsByCategory(String authorization, String category) {
        MutableLiveData<List<ChannelsDB>> data = new MutableLiveData<>();

        // Each call returns a new LiveData; the cancelled call's LiveData never gets a value
        // because its onFailure is skipped below.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }

        currentCall = apiChannelClient().getChannelsByCategory(authorization, category);
        currentCall.enqueue(new Callback<List<ChannelsDB>>() {
            @Override
            public void onResponse(@NonNull Call<List<ChannelsDB>> call, @NonNull Response<List<ChannelsDB>> response) {
                if (response.isSuccessful()) {
                    data.postValue(response.body());
                } else {
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ChannelsDB>> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    data.postValue(null);
                }
            }
        });

        return data;
    }

    /**
     * Passes the "channels_" prefix used to build keys in getChannelsByCategoryCached;
     * getChannelsByCategory uses no cache.
     */
    public void clearCategoriesCache() {
        cacheHelper.deleteCacheByKeyLike("channels_");
    }


}
