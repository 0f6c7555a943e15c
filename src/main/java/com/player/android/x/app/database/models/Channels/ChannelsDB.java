/*
 * Holds one channel record whose fields are bound to JSON keys through Gson's SerializedName, so a
 * Java name can differ from its key, as drmData does with drm_url. Three getters fill in a default
 * lazily: getPlayerConfig, getMaster_key and getHeaders each replace a null field with a value and
 * store it, so later reads of that field see the stored value. toMediaItemBase copies a subset of
 * the fields into a MediaItemBase tagged as a channel.
 */
package com.player.android.x.app.database.models.Channels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.player.android.x.app.database.HeadersEntity;
import com.player.android.x.app.database.models.MediaItemBase;

import java.util.ArrayList;
import java.util.List;

public class

ChannelsDB {
    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("category")
    private List<CategoryEntity> category;

    @Expose
    @SerializedName("adult")
    private boolean adult;

    /**
     * Bound to the _id key and handed to MediaItemBase as its id by toMediaItemBase.
     */
    @NonNull
    @Expose
    @SerializedName("_id")
    private String Id;

    @Expose
    @SerializedName("isOnDemand")
    private boolean isOnDemand;

    @Expose
    @SerializedName("visitas")
    private int visitas;

    @Expose
    @SerializedName("updateAtPlay")
    private boolean updateAtPlay;

    /**
     * When no PlayerConfig was deserialized or set, builds one whose Actions get eight fixed names
     * and keeps it, so every later call returns that same instance. The strings fill the Actions
     * constructor slots in order, so "play" and "pause" land in play and pause, "stop" lands in
     * mute, and "playPause" lands in nocontrols.
     */
    public PlayerConfig getPlayerConfig() {
        if (playerConfig == null) {
            playerConfig = new PlayerConfig();
            playerConfig.setActions(new PlayerConfig.Actions(
                    "play",
                    "pause",
                    "stop",
                    "seek",
                    "seekTo",
                    "seekForward",
                    "seekBackward",
                    "playPause"
            ));
        }
        return playerConfig;
    }

    public boolean getUpdateAtPlay() { return updateAtPlay; }

    public void setUpdateAtPlay(boolean updateAtPlay) { this.updateAtPlay = updateAtPlay; }

    /**
     * Passing null here makes the next getPlayerConfig call build and store the default again.
     */
    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    /**
     * Nullable because the JSON may lack a PlayerConfig key; getPlayerConfig returns a default
     * instead of null.
     */
    @Nullable
    @Expose
    @SerializedName("PlayerConfig")
    private PlayerConfig playerConfig;

    public boolean isWebUrl() {
        return isWebUrl;
    }

    public void setWebUrl(boolean webCode) {
        isWebUrl = webCode;
    }

    @Expose
    @SerializedName("isWebUrl")
    private boolean isWebUrl;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean Favorite) {
        this.favorite = Favorite;
    }

    @Expose
    @SerializedName("favorite")
    private boolean favorite;


    @Expose
    @SerializedName("master_key")
    private String master_key;

    /**
     * Turns a null master_key into the empty string and stores it, so this getter never returns
     * null; after setMaster_key(null), the next read does the same again.
     */
    public String getMaster_key() {
        if (master_key == null) {
            master_key = "";
        }
        return master_key;
    }

    public void setMaster_key(String master_key) {
        this.master_key = master_key;
    }

    @Expose
    @SerializedName("createdAt")
    private String createdat;

    public String getCreatedat() {
        return createdat;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    @Expose
    @SerializedName("headers")
    private List<HeadersEntity> headers;

    /**
     * Bound to the drm_url key; it is read and written through getdrmData and setdrmData and
     * passed to MediaItemBase after drmScheme.
     */
    @Expose
    @SerializedName("drm_url")
    private String drmData;

    @Expose
    @SerializedName("drm_scheme")
    private String drmScheme;

    public String getdrmData() {
        return drmData;
    }

    public void setdrmData(String drmData) {
        this.drmData = drmData;
    }

    public String getDrmScheme() {
        return drmScheme;
    }

    public void setDrmScheme(String drmScheme) {
        this.drmScheme = drmScheme;
    }



    public int getVisitas() {
        return visitas;
    }

    public void setVisitas(int visitas) {
        this.visitas = visitas;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public boolean getAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public boolean isOnDemand() {
        return isOnDemand;
    }

    public void setOnDemand(boolean onDemand) {
        isOnDemand = onDemand;
    }

    /**
     * A null list is replaced by a new empty ArrayList that is stored. The caller gets the stored
     * list itself, so adding to the result changes this channel's headers.
     */
    public List<HeadersEntity> getHeaders() {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        return headers;
    }

    public void setHeaders(List<HeadersEntity> headers) {
        this.headers = headers;
    }

    /**
     * The constructor receives, in order, url, title, Id, the literal "channel", image, favorite,
     * drmScheme, drmData and two zeros. isOnDemand is copied afterwards through setOnDemand, and
     * category, adult, headers, visitas, master_key, createdat and playerConfig are not carried
     * over.
     */
    public MediaItemBase toMediaItemBase() {
        MediaItemBase _mediaItemBase = new MediaItemBase(
                this.url,
                this.title,
                this.Id,
                "channel",
                this.image,
                this.favorite,
                this.drmScheme,
                this.drmData,
                0,
                0
        );
        _mediaItemBase.setOnDemand(this.isOnDemand);
        return _mediaItemBase;
    }


}
