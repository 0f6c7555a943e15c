/*
 * Caches JSON-serialized responses in an encrypted Room database, with a lifetime per entry. One
 * lazily created instance runs every read and write on a single background thread, so operations
 * run in the order they were submitted and callbacks arrive on that thread, not the caller's.
 * Reads return null when an entry is missing, expired, of another type or when no DAO exists, and
 * expired entries are also deleted. The DAO is opened only when the encryption key is set;
 * otherwise an account check starts and assigns it later if it succeeds, and until then every call
 * does nothing.
 */
package com.player.android.x.app.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.common.reflect.TypeToken;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.player.android.x.app.database.daos.CacheDao;
import com.player.android.x.app.database.models.CacheEntity;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.managers.AccountManager;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheDatabaseManager {

    /**
     * Lifetimes in milliseconds, computed in int and then widened; for example 2 days is
     * 2*24*60*60*1000 = 172,800,000, below the int limit, and is passed as expirationTime to
     * saveInCache.
     */
    public static long CACHEDB_RECENT_EXPIRATION_TIME                   = 1 * 60 * 60 * 1000;         // 1 hours
    public static long CACHEDB_MOVIES_EXPIRATION_TIME                   = 2 * 24 * 60 * 60 * 1000;    // 2 days
    public static long CACHEDB_SERIES_EXPIRATION_TIME                   = 2 * 24 * 60 * 60 * 1000;    // 2 days
    public static long CACHEDB_CHANNELS_EXPIRATION_TIME                 = 3 * 60 * 60 * 1000;         // 3 hours
    public static long CACHEDB_GENRES_EXPIRATION_TIME                   = 1 * 24 * 60 * 60 * 1000;    // 1 days
    public static long CACHEDB_WATCHLATERS_EXPIRATION_TIME              = 4 * 60 * 60 * 1000;         // 4 hours
    public static long CACHEDB_PLATAFORMS_EXPIRATION_TIME               = 1 * 24 * 60 * 60 * 1000;    // 1 days

    public static String RECENT_CACHE_KEY = "RECENT_CACHE_KEY";

    @Nullable
    private CacheDao cacheDao;
    private final Gson gson;
    /**
     * A single thread serializes all cache work, so a save queued before a read is visible to that
     * read.
     */
    private final ExecutorService executorService;
    private static volatile CacheDatabaseManager instance;

    private DatabaseManager db;

    /**
     * The database uses the application context, while mContext is the caller's own context, which
     * the ViewModelProvider cast needs during key reset.
     */
    private CacheDatabaseManager(@NonNull Context context, Context mContext) {
        CacheDao tempCacheDao = null;
        try {
            if (AESUtil.Seckey != null && !AESUtil.Seckey.isEmpty()) {
                db = DatabaseManager.getInstance(context);
                tempCacheDao = db.cacheDao();
            } else {
                FirebaseCrashlytics.getInstance().log(CacheDatabaseManager.class.getSimpleName()+": Seckey is null or empty... trying to reset");
                // If mContext is not a ViewModelStoreOwner, the cast inside throws, and the catch
                // below leaves cacheDao null.
                tryToResetSeckey(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheDao = tempCacheDao;
        gson = new Gson();
        executorService = Executors.newSingleThreadExecutor();
    }

    private void tryToResetSeckey(Context context) {
        ProfileViewModel profileViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ProfileViewModel.class);
        AccountManager accountManager = new AccountManager(context, profileViewModel);
        // The DAO is assigned here only after validation succeeds, which can be after the
        // constructor has returned; on failure the callback throws a RuntimeException wrapping the
        // error.
        accountManager.validateAccount((status, response, error) -> {
            if (status == Status.SUCCESS) {
                FirebaseCrashlytics.getInstance().log(CacheDatabaseManager.class.getSimpleName()+": Seckey reset successfully");
                db = DatabaseManager.getInstance(context);
                cacheDao = db.cacheDao();
                FirebaseCrashlytics.getInstance().log(CacheDatabaseManager.class.getSimpleName()+": Initialized cacheDao after reset");
            } else {
                FirebaseCrashlytics.getInstance().log(CacheDatabaseManager.class.getSimpleName()+": Seckey is null or empty. Error trying to reset");
                throw new RuntimeException("Error al intentar restablecer Cache DB", error);
            }
        });
    }


    /**
     * Double-checked locking on the volatile field builds one instance; only the first caller's
     * context is used, and later contexts are ignored.
     */
    public static CacheDatabaseManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (CacheDatabaseManager.class) {
                if (instance == null) {
                    instance = new CacheDatabaseManager(context.getApplicationContext(), context);
                }
            }
        }
        return instance;
    }

    // Obtener datos desde la caché
    public  <T> void getCachedData(@NonNull String cacheKey, @NonNull Class<T> dataType, @NonNull CacheCallback<T> callback) {
        executorService.execute(() -> {
            if (cacheDao == null) { callback.onResult(null); return; }
            CacheEntity cacheEntity = cacheDao.getCacheByKey(cacheKey);
            // Verificar si la caché ha expirado
            if (cacheEntity != null && cacheEntity.isExpired()) {
                // invalidateCache only queues the delete, which runs after this task on the same
                // thread, so the caller gets null first.
                invalidateCache(cacheKey);
                callback.onResult(null); // Retornar null si la caché ha expirado
                return;
            }
            T data = null;
            // The stored dataType must equal the simple class name, for example a row saved with
            // "Foo" read with Foo.class; otherwise null is returned even though the row exists.
            if (cacheEntity != null && dataType.getSimpleName().equals(cacheEntity.getDataType())) {
                data = gson.fromJson(cacheEntity.getResponseData(), dataType);
            }
            callback.onResult(data);
        });
    }

    /**
     * The TypeToken keeps the list's element type for Gson, and unlike getCachedData this read
     * does not compare the stored dataType.
     */
    public  <T> void getCachedListData(@NonNull String cacheKey, @NonNull TypeToken<List<T>> typeToken, @NonNull CacheCallbackList<T> callback) {
        executorService.execute(() -> {
            if (cacheDao == null) {
                callback.onResult(null); // Retornar null si cacheDao no está inicializado
                return;
            }

            CacheEntity cacheEntity = cacheDao.getCacheByKey(cacheKey);

            // Verificar si la caché ha expirado
            if (cacheEntity != null && cacheEntity.isExpired()) {
                invalidateCache(cacheKey);
                callback.onResult(null); // Retornar null si la caché ha expirado
                return;
            }

            List<T> data = null;
            if (cacheEntity != null) {
                // Deserializar la lista de datos
                data = gson.fromJson(cacheEntity.getResponseData(), typeToken.getType());
            }

            callback.onResult(data);
        });
    }


    // Guardar datos en la caché con una duración específica
    public void saveInCache(@NonNull String cacheKey, @NonNull Object data, @NonNull String dataType, long expirationTime) {
        // The timestamp is taken when the task runs, not when saveInCache is called; serialization
        // or insert exceptions are printed and dropped.
        executorService.execute(() -> {
            if (cacheDao == null) return;
            try {
                String jsonData = gson.toJson(data);
                CacheEntity cacheEntity = new CacheEntity(cacheKey, jsonData, System.currentTimeMillis(), dataType, expirationTime);
                cacheDao.insert(cacheEntity);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    // Eliminar datos específicos de la caché
    public void invalidateCache(@NonNull String cacheKey) {
        executorService.execute(() -> {
            if (cacheDao == null) return;
            cacheDao.deleteCacheByKey(cacheKey);
        });
    }

    // Limpiar toda la caché
    public void clearCache() {
        executorService.execute(() -> {
            if (cacheDao == null) return;
            cacheDao.deleteAllCache();
        });
    }

    /**
     * Has the same effect as invalidateCache.
     */
    public void clearCacheByKey(@NonNull String key) {
        executorService.execute(() -> {
            if (cacheDao == null) return;
            cacheDao.deleteCacheByKey(key);
        });
    }

    /**
     * keyPattern goes to the DAO's pattern delete unchanged; clearCacheWatchlaters uses the same
     * delete with the watchlater_list_ pattern.
     */
    public void deleteCacheByKeyLike(@NonNull String keyPattern) {
        executorService.execute(() -> {
            if (cacheDao == null) return;
            cacheDao.deleteCacheByKeyLike(keyPattern);
        });
    }

    public void clearCacheWatchlaters() {
        executorService.execute(() -> {
            if (cacheDao == null) return;
            cacheDao.deleteCacheByKeyLike("watchlater_list_");
        });
    }

    /**
     * Receives null for missing, expired, mismatched or unavailable entries, and is called on the
     * cache thread.
     */
    public interface CacheCallback<T> {
        void onResult(T data);
    }

    public interface CacheCallbackList<T> {
        void onResult(List<T> data);
    }
}
