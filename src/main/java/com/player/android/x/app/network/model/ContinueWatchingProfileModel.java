/*
 * Describes one continue-watching entry: content id and type, episode and temp numbers, progress
 * and duration, poster and backdrop paths, and a last-seen timestamp. The only constructor strips
 * accents from the name through removeAccents. setName stores its value unchanged, so a name set
 * later keeps its accents. The other fields pass through the constructor and setters as given.
 */
package com.player.android.x.app.network.model;

public class ContinueWatchingProfileModel {
    /**
     * The 0 default is always overwritten, because the only constructor assigns lastSeenDate.
     */
    private long lastSeenDate = 0;
    private String name;
    private String contentId;
    private String type;
    private int episodeNumber;
    private int tempNumber;
    private long progress;
    private long duration;
    private String posterPath;
    private String backdropPath;

    /**
     * name must be non-null, since removeAccents calls replaceAll on it and a null name throws
     * NullPointerException. No check ties progress to duration.
     */
    public ContinueWatchingProfileModel(long lastSeenDate, String name, String contentId, String type, int episodeNumber, int tempNumber, long progress, long duration,String posterPath,String backdropPath) {
        this.lastSeenDate = lastSeenDate;
        this.name = removeAccents(name);
        this.contentId = contentId;
        this.type = type;
        this.episodeNumber = episodeNumber;
        this.tempNumber = tempNumber;
        this.progress = progress;
        this.duration = duration;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
    }

    /**
     * Chains twelve replaceAll passes, and each one builds a new string. Each pass maps one class
     * of lowercase or uppercase accented vowels, or ñ/Ñ, to the plain letter. For example,
     * "Canción Niño" becomes "Cancion Nino". Characters outside these classes, such as ç or å,
     * pass through unchanged.
     */
    private String removeAccents(String input) {
        return input.replaceAll("[áàäâ]", "a").replaceAll("[éèëê]", "e")
                .replaceAll("[íìïî]", "i").replaceAll("[óòöô]", "o")
                .replaceAll("[úùüû]", "u").replaceAll("[ñ]", "n")
                .replaceAll("[ÁÀÄÂ]", "A").replaceAll("[ÉÈËÊ]", "E")
                .replaceAll("[ÍÌÏÎ]", "I").replaceAll("[ÓÒÖÔ]", "O")
                .replaceAll("[ÚÙÜÛ]", "U").replaceAll("[Ñ]", "N");
    }

    public long getLastSeenDate() {
        return lastSeenDate;
    }

    public void setLastSeenDate(long lastSeenDate) {
        this.lastSeenDate = lastSeenDate;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getName() {
        return name;
    }

    /**
     * Unlike the constructor, this setter skips removeAccents.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
