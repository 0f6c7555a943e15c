package com.player.android.x.app;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Shared HTTP data source factory of the player's DRM licence requests.
 */
public final class DemoUtil {
    private static DataSource.Factory httpDataSourceFactory;

    private DemoUtil() {
    }

    public static synchronized DataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        }
        return httpDataSourceFactory;
    }
}
