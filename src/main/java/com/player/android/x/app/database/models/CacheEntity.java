package com.player.android.x.app.database.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached response: the Gson JSON of an object or list, the simple class name it was saved as,
 * and when it was saved and for how long it stays valid (milliseconds).
 */
@Entity(tableName = "cache")
public class CacheEntity {
    @PrimaryKey
    @NonNull
    private String cacheKey;
    private String responseData;
    private long timestamp;
    private String dataType;
    private long expirationTime;

    public CacheEntity(@NonNull String cacheKey, String responseData, long timestamp, String dataType, long expirationTime) {
        this.cacheKey = cacheKey;
        this.responseData = responseData;
        this.timestamp = timestamp;
        this.dataType = dataType;
        this.expirationTime = expirationTime;
    }

    @NonNull
    public String getCacheKey() {
        return cacheKey;
    }

    public String getResponseData() {
        return responseData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDataType() {
        return dataType;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > timestamp + expirationTime;
    }
}
