/*
 * Builds ExoPlayer media sources whose HTTP requests carry headers taken from the media item's
 * tag, the map that StreamHealthChecker.createMediaItem stores there. Each createMediaSource call
 * assembles a fresh HTTP factory that follows redirects across protocols with 60-second timeouts.
 * It wraps that factory so headers are resolved per request, then hands the item to a
 * DefaultMediaSourceFactory with a ten-retry CustomLoadErrorHandlingPolicy. The DRM provider sends
 * its license requests through DemoUtil's HTTP factory. createConcatenatingMediaSource builds one
 * such source per item, in list order.
 */
package com.player.android.x.app.shared.exo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;
import com.player.android.x.app.DemoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMediaSourceFactory implements MediaSourceFactory {

    public final Context context;
    public LoadErrorHandlingPolicy errorHandlingPolicy;
    public DrmSessionManagerProvider drmSessionManagerProvider;

    public CustomMediaSourceFactory(Context context) {
        this.context = context;
        // Defaults; the two setters below replace them and return this for chaining.
        this.errorHandlingPolicy = new CustomLoadErrorHandlingPolicy(10);
        this.drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
    }

    @NonNull
    @Override
    public MediaSource.Factory setLoadErrorHandlingPolicy(@NonNull LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        this.errorHandlingPolicy = loadErrorHandlingPolicy;
        return this;
    }

    @NonNull
    @Override
    public MediaSource.Factory setDrmSessionManagerProvider(@NonNull DrmSessionManagerProvider drmSessionManagerProvider) {
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        return this;
    }

    @NonNull
    @Override
    public int[] getSupportedTypes() {
        return new int[]{0, 2, 4};
    }

    @NonNull
    @Override
    public MediaSource createMediaSource(@NonNull MediaItem mediaItem) {
        // Data source factory che configura headers dinamici
        DataSource.Factory dataSourceFactory = new ResolvingDataSource.Factory(
            new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(60000)
                .setReadTimeoutMs(60000),
            dataSpec -> {
                // Stays empty when the item has no local configuration or tag, so requests then
                // carry no extra headers.
                Map<String, String> dynamicHeaders = new HashMap<>();

                if (mediaItem.localConfiguration != null &&
                    mediaItem.localConfiguration.tag != null) {
                    // The tag must be a Map of String to String, as createMediaItem builds it;
                    // another tag type fails this cast when a request is resolved.
                    dynamicHeaders = (Map<String, String>) mediaItem.localConfiguration.tag;
                }

                // withRequestHeaders returns a copy of the data spec with this map as its request
                // headers, so every segment and manifest load of the item gets them.
                return dataSpec.withRequestHeaders(dynamicHeaders);
            }
        );


        // A new DRM provider is made for each source.
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        drmProvider.setDrmHttpDataSourceFactory(DemoUtil.getHttpDataSourceFactory(context));

        // Delega al DefaultMediaSourceFactory per l'implementazione reale
        DefaultMediaSourceFactory delegateFactory = new DefaultMediaSourceFactory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(new CustomLoadErrorHandlingPolicy(10))
            .setDrmSessionManagerProvider(drmProvider);

        return delegateFactory.createMediaSource(mediaItem);
    }

    public ConcatenatingMediaSource createConcatenatingMediaSource(boolean useLazyPreparation, List<MediaItem> mediaItems) {
        // The first argument makes the concatenation non-atomic, and the shuffle order is sized to
        // the list. Example: three items give DefaultShuffleOrder(3) and three child sources, each
        // with its own data source factory; an empty list gives an empty concatenation.
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(false, useLazyPreparation, new ShuffleOrder.DefaultShuffleOrder(mediaItems.size()));

        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItem newMediaItem = mediaItems.get(i);

            MediaSource mediaSource = createMediaSource(newMediaItem);

            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        return concatenatingMediaSource;
    }
}
