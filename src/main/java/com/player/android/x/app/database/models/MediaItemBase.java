package com.player.android.x.app.database.models;

import com.player.android.x.app.database.HeadersEntity;

import java.util.List;

/**
 * A playlist item for the player. url and drmLicense are still AES-encrypted; the player decrypts
 * them. episodeNumber and episodeTemp (season) are 0 for movies and channels.
 */
public class MediaItemBase {
    private String url;
    private String title;
    private String id;
    private String type;
    private String image;
    private boolean favorite;
    private String drmScheme;
    private String drmLicense;
    private int episodeNumber;
    private int episodeTemp;
    private boolean onDemand;
    private List<HeadersEntity> headers;

    public MediaItemBase(String url, String title, String id, String type, String image, boolean favorite, String drmScheme, String drmLicense) {
        this.url = url;
        this.title = title;
        this.id = id;
        this.type = type;
        this.image = image;
        this.favorite = favorite;
        this.drmScheme = drmScheme;
        this.drmLicense = drmLicense;
    }

    public MediaItemBase(String url, String title, String id, String type, String image, boolean favorite, String drmScheme, String drmLicense, int episodeNumber, int episodeTemp) {
        this(url, title, id, type, image, favorite, drmScheme, drmLicense);
        this.episodeNumber = episodeNumber;
        this.episodeTemp = episodeTemp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getEpisodeTemp() {
        return episodeTemp;
    }

    public String getDrm_schema() {
        return drmScheme;
    }

    public String getDrm_license() {
        return drmLicense;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    public List<HeadersEntity> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeadersEntity> headers) {
        this.headers = headers;
    }
}
