package com.player.android.x.app.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.player.android.x.app.database.models.CacheEntity;

@Dao
public interface CacheDao {
    @Query("SELECT * FROM cache WHERE cacheKey = :cacheKey LIMIT 1")
    CacheEntity getCacheByKey(String cacheKey);

    // The same key is saved again on every refresh, so the newer row replaces the old one.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CacheEntity cacheEntity);

    @Query("DELETE FROM cache WHERE cacheKey = :cacheKey")
    void deleteCacheByKey(String cacheKey);

    // Callers pass a bare prefix such as "watchlater_list_".
    @Query("DELETE FROM cache WHERE cacheKey LIKE :prefix || '%'")
    void deleteCacheByKeyLike(String prefix);

    @Query("DELETE FROM cache")
    void deleteAllCache();
}
