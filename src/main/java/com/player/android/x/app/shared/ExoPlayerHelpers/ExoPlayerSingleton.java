package com.player.android.x.app.shared.ExoPlayerHelpers;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.player.android.x.app.shared.exo.CustomMediaCodecSelector;
import com.player.android.x.app.shared.exo.CustomMediaSourceFactory;
import com.player.android.x.app.shared.exo.HardwarePriorityRenderersFactory;

/**
 * Holds the one player of the process. It is built on first use with decoder fallback, the app's
 * codec selector and CustomMediaSourceFactory as the player's own media source factory, so the
 * items given to setMediaItems keep their request headers and DRM.
 */
public final class ExoPlayerSingleton {
    private static ExoPlayerSingleton instance;
    private SimpleExoPlayer player;

    private ExoPlayerSingleton() {
    }

    public static synchronized ExoPlayerSingleton getInstance() {
        if (instance == null) {
            instance = new ExoPlayerSingleton();
        }
        return instance;
    }

    /**
     * Built with the application context on the calling thread, which becomes the player's
     * application thread; every caller is UI code on the main thread.
     */
    public synchronized SimpleExoPlayer getPlayerWithFallback(Context context) {
        if (player == null) {
            Context appContext = context.getApplicationContext();
            DefaultRenderersFactory renderersFactory = new HardwarePriorityRenderersFactory(appContext)
                    .setMediaCodecSelector(new CustomMediaCodecSelector());
            player = new SimpleExoPlayer.Builder(appContext, renderersFactory)
                    .setMediaSourceFactory(new CustomMediaSourceFactory(appContext))
                    .build();
        }
        return player;
    }
}
