/*
 * Keeps the current profile's continue-watching list in one in-memory LiveData,
 * cachedContinueWatchingList, which is loaded from the server and updated optimistically. Adding
 * or removing an entry changes the in-memory list first and then sends the request. Readers get
 * derived LiveData that filter, sort or search that list. getContinueWatchingList reloads from the
 * server on each call, replacing the in-memory list with the server's. Entries are matched by item
 * id, episodeNumber and tempNumber together, except in getWatchFromLocal, which matches by item id
 * only.
 */
package com.player.android.x.app.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiProfile;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContinueWatchingRepository {
    /**
     * Singleton built by getInstance with the first Context passed.
     */
    public static ContinueWatchingRepository instance;

    public final Context context;

    public final ApiProfile apiProfile;

    public final SecureStorageManager securePrefsManager;

    public final CacheDatabaseManager cacheHelper;

    // Caché de ContinueWatching en memoria (LiveData)
    public final MutableLiveData<List<ContinueWatching>> cachedContinueWatchingList = new MutableLiveData<>();

    /**
     * Read once in the constructor from secure storage; switching profiles doesn't refresh it
     * here.
     */
    public String profileId;

    public ContinueWatchingRepository(Context context) {
        this.context = context;
        // The service proxy is created once here, whereas the other repositories rebuild theirs on
        // every call.
        this.apiProfile = RetrofitClient.getApiClient(context).create(ApiProfile.class);
        this.securePrefsManager = SecureStorageManager.getInstance(context);
        this.cacheHelper = CacheDatabaseManager.getInstance(context);

        this.profileId = securePrefsManager.getCurrentProfileId();
    }

    public static synchronized ContinueWatchingRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ContinueWatchingRepository(context);
        }
        return instance;
    }

    // =================== CONTINUE WATCHING ========================

    public LiveData<List<ContinueWatching>> getContinueWatchingList() {
        // Starts a server reload on every call; its result overwrites the shared in-memory list,
        // including optimistic changes made before it returns.
        loadContinueWatchingListFromServer();

        MediatorLiveData<List<ContinueWatching>> watchLaterDBMutableLiveData = new MediatorLiveData<>();

        // Each call adds the in-memory list as a source of the LiveData returned by this call.
        // While that LiveData is observed, every list change is forwarded, filtered and sorted.
        watchLaterDBMutableLiveData.addSource(cachedContinueWatchingList, watchLaterDBS -> {
            // A null list, as before the first load, is ignored, so the returned LiveData keeps
            // its previous value.
            if (watchLaterDBS != null) {
                // Copies the non-null entries before sorting, so the shared list's order is left
                // unchanged; e.g. lastSeenDate values 100 and 200 end up as 200 then 100.
                List<ContinueWatching> nonNullItems = new ArrayList<>();

                // Filtrar valores nulos
                for (ContinueWatching continueWatching : watchLaterDBS) {
                    if (continueWatching != null) {
                        nonNullItems.add(continueWatching);
                    }
                }

                // Ordenar por fecha de última vista (descendente, más reciente primero)
                nonNullItems.sort((o1, o2) -> Long.compare(o2.getLastSeenDate(), o1.getLastSeenDate()));

                watchLaterDBMutableLiveData.postValue(nonNullItems);
            }
        });

        return watchLaterDBMutableLiveData;
    }

    /**
     * Doesn't load from the server; it only searches whatever the shared list currently holds, and
     * emits nothing until that list is non-null.
     */
    public LiveData<ContinueWatching> getWatchFromLocal(String itemId) {
        MediatorLiveData<ContinueWatching> watchLaterDBMutableLiveData = new MediatorLiveData<>();

        watchLaterDBMutableLiveData.addSource(cachedContinueWatchingList, watchLaterDBS -> {
            if (watchLaterDBS != null) {
                boolean founded = false;
                for (ContinueWatching continueWatching : watchLaterDBS) {
                    // Matches by item id alone and keeps scanning, so when several episodes of one
                    // item are present, the last match in list order is the value that ends up
                    // posted.
                    if (continueWatching != null && continueWatching.getItemId().equals(itemId)) {
                        founded = true;
                        watchLaterDBMutableLiveData.postValue(continueWatching);
                    }
                }

                if (!founded) {
                    watchLaterDBMutableLiveData.postValue(null);
                }
            }
        });

        return watchLaterDBMutableLiveData;
    }

    public LiveData<List<ContinueWatching>> postContinueWatching(String Authorization, ContinueWatching continueWatching) {
        // Snapshot of the list before the optimistic insert; onFailure reposts it to undo the
        // change. getValue doesn't reflect a postValue still waiting for the main thread, so rapid
        // successive calls may start from the same older list.
        List<ContinueWatching> currentList = new ArrayList<>(cachedContinueWatchingList.getValue() != null
                ? cachedContinueWatchingList.getValue()
                : new ArrayList<>());

        List<ContinueWatching> newList = addOrUpdateContinueWatchingProfile(continueWatching, currentList);
        // Observers see the new entry at the top before the server answers.
        cachedContinueWatchingList.postValue(newList);

        MutableLiveData<List<ContinueWatching>> responseLive = new MutableLiveData<>();
        apiProfile.addContinueWatching(Authorization, continueWatching).enqueue(new Callback<List<ContinueWatching>>() {
            @Override
            public void onResponse(@NonNull Call<List<ContinueWatching>> call, @NonNull Response<List<ContinueWatching>> response) {
                if (response.isSuccessful()) {
                    responseLive.postValue(response.body());
                    // Rebuilds the list from the current in-memory value, so changes made while the
                    // request was in flight are kept. The response body is not put into the in-memory list.
                    cachedContinueWatchingList.postValue(addOrUpdateContinueWatchingProfile(continueWatching,
                            cachedContinueWatchingList.getValue() != null ? cachedContinueWatchingList.getValue() : new ArrayList<>()));
                } else {
                    // An unsuccessful HTTP status keeps the optimistic entry; only a transport
                    // failure reverts it.
                    responseLive.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ContinueWatching>> call, @NonNull Throwable t) {
                revertLocalUpdate(continueWatching, currentList);
                responseLive.postValue(null);
            }
        });

        return responseLive;
    }

    public LiveData<JSONObject> removeContinueWatching(String Authorization, String itemId, int episodeNumber, int tempNumber) {
        // Same snapshot approach as postContinueWatching, but nothing restores the entry if the
        // request fails.
        List<ContinueWatching> currentList = new ArrayList<>(cachedContinueWatchingList.getValue() != null
                ? cachedContinueWatchingList.getValue()
                : new ArrayList<>());

        // Buscar y eliminar el item localmente
        ContinueWatching itemToRemove = findContinueWatchingItem(itemId, episodeNumber, tempNumber, currentList);
        // If the entry isn't in memory, the list is left alone, but the delete request is still
        // sent.
        if (itemToRemove != null) {
            currentList.remove(itemToRemove);
            cachedContinueWatchingList.postValue(currentList);
        }

        MutableLiveData<JSONObject> responseLive = new MutableLiveData<>();
        apiProfile.removeContinueWatching(Authorization, itemId, episodeNumber, tempNumber).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    responseLive.postValue(response.body());
                } else {
                    responseLive.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                responseLive.postValue(null);
            }
        });

        return responseLive;
    }

    // --------------------------- Helpers ---------------------------

    public final ContinueWatching findContinueWatchingItem(String itemId, int episodeNumber, int tempNumber, List<ContinueWatching> list) {
        // Returns the first entry whose item id, episode number and tempNumber all equal the
        // arguments, or null when none does or the list is empty.
        for (ContinueWatching item : list) {
            if (item.getItemId().equals(itemId) && item.getEpisodeNumber() == episodeNumber && item.getTempNumber() == tempNumber) {
                return item;
            }
        }
        return null;
    }

    public final List<ContinueWatching> addOrUpdateContinueWatchingProfile(ContinueWatching continueWatching, List<ContinueWatching> currentList) {
        // Works on a copy, so the caller's list is never modified.
        List<ContinueWatching> newList = new ArrayList<>(currentList);

        // Verificar si el item ya existe
        for (int i = 0; i < newList.size(); i++) {
            ContinueWatching existing = newList.get(i);
            if (continueWatching != null && existing != null && existing.getItemId().equals(continueWatching.getItemId()) &&
                    existing.getEpisodeNumber() == continueWatching.getEpisodeNumber() &&
                    existing.getTempNumber() == continueWatching.getTempNumber()) {
                // Only the first matching entry is removed. Example: [A ep1, B, A ep2] updated
                // with a new A ep2 becomes [new A ep2, A ep1, B]. A null argument never matches
                // and is inserted at index 0; getContinueWatchingList drops such nulls.
                newList.remove(i);
                break;
            }
        }

        // Agregar el nuevo/actualizado item al inicio de la lista (más reciente primero)
        newList.add(0, continueWatching);

        return newList;
    }

    /**
     * currentList is the snapshot from before the optimistic insert, so posting it drops the new
     * entry along with any other change made to the shared list since. remove() also drops the
     * first element equal to continueWatching under its equals() method, if the snapshot had one.
     */
    public final void revertLocalUpdate(ContinueWatching continueWatching, List<ContinueWatching> currentList) {
        // Revertir el cambio local si la llamada a API falla
        currentList.remove(continueWatching);
        cachedContinueWatchingList.postValue(currentList);
    }

    public final void loadContinueWatchingListFromServer() {
        apiProfile.getContinueWatching(getAuthorization()).enqueue(new Callback<List<ContinueWatching>>() {
            @Override
            public void onResponse(@NonNull Call<List<ContinueWatching>> call, @NonNull Response<List<ContinueWatching>> response) {
                // A null body is handled like an HTTP error: both cases, and transport failures
                // too, publish an empty list, so observers stop waiting but lose the previous
                // entries.
                if (response.isSuccessful() && response.body() != null) {
                    cachedContinueWatchingList.postValue(response.body());
                } else {
                    cachedContinueWatchingList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ContinueWatching>> call, @NonNull Throwable t) {
                cachedContinueWatchingList.postValue(new ArrayList<>());
            }
        });
    }

    // =================== PROFILE UTILS ========================

    public String getAuthorization() {
        // Read from secure storage on each call, so a token change is picked up by the next server
        // load.
        return securePrefsManager.getAuthToken();
    }

}
