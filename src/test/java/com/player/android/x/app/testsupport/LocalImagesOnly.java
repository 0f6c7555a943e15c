package com.player.android.x.app.testsupport;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the tests' image loads on this machine: the app builds some image addresses on a public
 * image host (RvSliderViewAdapter always does); Glide fetches only localhost addresses and fails
 * every other load at once, without a connection.
 */
public final class LocalImagesOnly {
    private LocalImagesOnly() {}

    /** Call in @Before, after the application exists: a fresh Glide for this test's context. */
    public static void install(Context context) {
        Glide.tearDown();
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new Factory());
    }

    private static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                    return new LoadData<>(url, new Fetcher(url));
                }

                @Override
                public boolean handles(@NonNull GlideUrl url) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {}
    }

    private static final class Fetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        private final HttpUrlFetcher http;

        Fetcher(GlideUrl url) {
            this.url = url;
            this.http = new HttpUrlFetcher(url, 2500);
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            String host = Uri.parse(url.toStringUrl()).getHost();
            if ("localhost".equals(host) || "127.0.0.1".equals(host)) {
                http.loadData(priority, callback);
            } else {
                callback.onLoadFailed(new IOException("not loaded in tests: " + url.toStringUrl()));
            }
        }

        @Override
        public void cleanup() {
            http.cleanup();
        }

        @Override
        public void cancel() {
            http.cancel();
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
