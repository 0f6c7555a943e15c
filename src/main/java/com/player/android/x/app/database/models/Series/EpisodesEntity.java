package com.player.android.x.app.database.models.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One episode. video and drm_url arrive AES-encrypted. progress and duration are not sent by the
 * server: the episode screens copy them from the profile's continue-watching entries.
 */
public class EpisodesEntity {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("episode_number")
    private int episodeNumber;
    @Expose
    @SerializedName("season_number")
    private int seasonNumber;
    @Expose
    @SerializedName("still_path")
    private String stillPath;
    @Expose
    @SerializedName("runtime")
    private int runtime;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("drm_scheme")
    private String drmScheme;
    @Expose
    @SerializedName("drm_url")
    private String drmUrl;

    private transient long progress;
    private transient int duration;

    public EpisodesEntity() {
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getStillPath() {
        return stillPath;
    }

    public int getRuntime() {
        return runtime;
    }

    public String getVideo() {
        return video;
    }

    public String getDrmScheme() {
        return drmScheme;
    }

    public String getDrmUrl() {
        return drmUrl;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
