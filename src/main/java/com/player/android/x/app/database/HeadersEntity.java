package com.player.android.x.app.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One HTTP header that a stream needs, sent by the server as {"key": ..., "value": ...}.
 */
public class HeadersEntity {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;

    public HeadersEntity() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
