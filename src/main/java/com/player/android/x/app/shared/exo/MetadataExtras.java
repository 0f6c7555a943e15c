package com.player.android.x.app.shared.exo;

import android.os.Bundle;

import com.google.android.exoplayer2.MediaMetadata;

/**
 * The app's own values of a playlist item, kept in MediaMetadata.extras: the content id, whether
 * it is in the profile's list, and season (tempNumber) and episode numbers. Each getter gives null
 * when the item was built without that value. The favourite flag changes in place, because the
 * Bundle is shared by every copy of the metadata.
 */
public final class MetadataExtras {
    public static final String MEDIA_ID = "mediaId";
    public static final String MEDIA_IS_FAVORITE = "mediaIsFavorite";
    public static final String TEMP_NUMBER = "tempNumber";
    public static final String EPISODE_NUMBER = "episodeNumber";

    private MetadataExtras() {
    }

    public static Bundle of(String mediaId) {
        Bundle extras = new Bundle();
        extras.putString(MEDIA_ID, mediaId);
        return extras;
    }

    public static Bundle of(String mediaId, boolean isFavorite, int tempNumber, int episodeNumber) {
        Bundle extras = of(mediaId);
        extras.putBoolean(MEDIA_IS_FAVORITE, isFavorite);
        extras.putInt(TEMP_NUMBER, tempNumber);
        extras.putInt(EPISODE_NUMBER, episodeNumber);
        return extras;
    }

    public static String mediaId(MediaMetadata metadata) {
        return metadata.extras != null ? metadata.extras.getString(MEDIA_ID) : null;
    }

    public static Boolean isFavorite(MediaMetadata metadata) {
        return metadata.extras != null && metadata.extras.containsKey(MEDIA_IS_FAVORITE) ? metadata.extras.getBoolean(MEDIA_IS_FAVORITE) : null;
    }

    public static void setFavorite(MediaMetadata metadata, boolean isFavorite) {
        if (metadata.extras != null) {
            metadata.extras.putBoolean(MEDIA_IS_FAVORITE, isFavorite);
        }
    }

    public static Integer tempNumber(MediaMetadata metadata) {
        return metadata.extras != null && metadata.extras.containsKey(TEMP_NUMBER) ? metadata.extras.getInt(TEMP_NUMBER) : null;
    }

    public static Integer episodeNumber(MediaMetadata metadata) {
        return metadata.extras != null && metadata.extras.containsKey(EPISODE_NUMBER) ? metadata.extras.getInt(EPISODE_NUMBER) : null;
    }
}
