package com.player.android.x.app.database.models.ContinueWatching;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A profile's playback position in one item (for a series: one episode of one season). Times are
 * milliseconds. lastSeenDate is set by the server; logoPath, overview, releaseDate, voteAverage
 * and genre are extras the server adds for the TV home preview.
 */
public class ContinueWatching {
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("episodeNumber")
    private int episodeNumber;
    @Expose
    @SerializedName("tempNumber")
    private int tempNumber;
    @Expose
    @SerializedName("progress")
    private long progress;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("backdrop_path")
    private String backdrop_path;
    @Expose
    @SerializedName("lastSeenDate")
    private long lastSeenDate;
    @Expose
    @SerializedName("logoPath")
    private String logoPath;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("releaseDate")
    private String releaseDate;
    @Expose
    @SerializedName("voteAverage")
    private double voteAverage;
    @Expose
    @SerializedName("genre")
    private String genre;

    public ContinueWatching() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public int getTempNumber() {
        return tempNumber;
    }

    public void setTempNumber(int tempNumber) {
        this.tempNumber = tempNumber;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public void setBackdrop_path(String backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public long getLastSeenDate() {
        return lastSeenDate;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getOverview() {
        return overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public String getGenre() {
        return genre;
    }
}
