/*
 * Measures one playback session of a media item. The constructor captures id, title, episode and
 * season from MediaMetadata, and watched milliseconds accumulate as onPlay, onPause and onStop are
 * called. Each play span must begin with onPlay, because onPause and onStop add the current time
 * minus lastResumeTime. Without a prior onPlay, lastResumeTime is 0 and the added amount is the
 * whole epoch time. generateTrackingReport packs the totals into a JSONObject. Device info,
 * exception, extra data, the manual-report flag and the stripped metadata are only held for
 * callers.
 */
package com.player.android.x.app.network.model;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.player.android.x.app.shared.exo.MetadataExtras;

import org.json.JSONObject;

public class UserActivityTracker {
    private final String mediaId;
    private final String title;
    private final int episodeNumber;
    private final int seasonNumber;
    private final long startTime;
    /**
     * Accumulated in milliseconds, while getTotalWatchTime returns whole seconds.
     */
    private long totalWatchTime;
    private long lastResumeTime;
    private long pauseStartTime;
    private int pauseCount;
    private boolean isPaused;
    private String contentType;

    private PlaybackException playbackException;
    /**
     * Starts as an empty JSONObject, not null.
     */
    private JSONObject otherData = new JSONObject();
    private DeviceInfo deviceInfo;
    private boolean isReportedManual = false;
    private MediaMetadata mediaMetadata;

    /**
     * mediaMetadata must be non-null, and its title must be a String or null, or the cast throws
     * ClassCastException. The season number is taken from tempNumber.
     */
    public UserActivityTracker(MediaMetadata mediaMetadata,String contentType) {
        // The report carries the metadata without its extras Bundle, which Gson cannot serialize.
        this.mediaMetadata = mediaMetadata.buildUpon().setExtras(null).build();
        // These reads use the parameter, not the stored copy whose extras were just cleared.
        this.mediaId = MetadataExtras.mediaId(mediaMetadata);
        this.title = (String) mediaMetadata.title;
        // Wall-clock milliseconds at construction, reported as startTime.
        this.startTime = System.currentTimeMillis();
        this.totalWatchTime = 0;
        this.pauseCount = 0;
        this.isPaused = false;
        this.contentType = contentType;
        this.episodeNumber = MetadataExtras.episodeNumber(mediaMetadata);
        this.seasonNumber = MetadataExtras.tempNumber(mediaMetadata);
    }

    /**
     * Both branches reset lastResumeTime, so a second onPlay without a pause drops the time
     * between the calls. For example, onPlay at 1,000, onPlay at 5,000 and onPause at 8,000 add
     * 3,000 ms, not 7,000.
     */
    public void onPlay() {
        if (isPaused) {
            lastResumeTime = System.currentTimeMillis();
            isPaused = false;
        } else {
            // Sets lastResumeTime, which onPause and onStop measure from.
            lastResumeTime = System.currentTimeMillis();}
    }

    /**
     * The isPaused guard makes repeated pauses count once. For example, resuming at 10,000 and
     * pausing at 25,000 adds 15,000 ms and raises pauseCount to 1.
     */
    public void onPause() {
        if (!isPaused) {
            pauseStartTime = System.currentTimeMillis();
            totalWatchTime += (pauseStartTime - lastResumeTime);
            pauseCount++;
            isPaused = true;
        }

    }

    /**
     * Leaves isPaused and lastResumeTime unchanged. A later onPause or onStop therefore measures
     * again from the same resume point.
     */
    public void onStop() {
        long now = System.currentTimeMillis();
        if (!isPaused) {
            totalWatchTime += (now - lastResumeTime);
        }

    }


    public String getTitle() {
        return title;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Takes milliseconds, while the getter returns seconds: setting 5,000 makes getTotalWatchTime
     * return 5.
     */
    public void setTotalWatchTime(long totalWatchTime) {
        this.totalWatchTime = totalWatchTime;
    }

    public long getLastResumeTime() {
        return lastResumeTime;
    }

    public void setLastResumeTime(long lastResumeTime) {
        this.lastResumeTime = lastResumeTime;
    }

    public long getPauseStartTime() {
        return pauseStartTime;
    }

    public void setPauseStartTime(long pauseStartTime) {
        this.pauseStartTime = pauseStartTime;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public PlaybackException getPlaybackException() {
        return playbackException;
    }

    public long getTotalWatchTime() {
        // Integer division truncates, so 2,999 ms reports as 2.
        return totalWatchTime / 1000;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    /**
     * All six puts share one try block, so if one throws, the later keys are skipped and the
     * partial report is still returned. Android's JSONObject.put with a null value removes the
     * key, so a null title or contentType leaves that key absent.
     */
    public JSONObject generateTrackingReport() {
        JSONObject report = new JSONObject();
        try {
            report.put("mediaId",mediaId);
            report.put("title",title);
            report.put("totalWatchTime",getTotalWatchTime());
            report.put("pauseCount",pauseCount);
            report.put("startTime",startTime);
            report.put("contentType",contentType);
        }catch (Exception e){
            e.printStackTrace();
        }

        return report;
    }


    public JSONObject getOtherData() {
        return otherData;
    }

    public void setOtherData(JSONObject otherData) {
        this.otherData = otherData;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isReportedManual() {
        return isReportedManual;
    }

    public void setReportedManual(boolean reportedManual) {
        // isReportedManual defaults to false until this is called.
        isReportedManual = reportedManual;
    }

    public void setPlaybackException(PlaybackException playbackException) {
        this.playbackException = playbackException;
    }

    public MediaMetadata getMediaMetadata() {
        // Returns the constructor's extras-free copy unless setMediaMetadata replaced it.
        return mediaMetadata;
    }

    /**
     * Stores the value as given, without clearing its extras as the constructor does.
     */
    public void setMediaMetadata(MediaMetadata mediaMetadata) {
        this.mediaMetadata = mediaMetadata;
    }
}
