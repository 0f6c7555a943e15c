/*
 * Polls one stream URL on a background scheduler and, from each reply, moves the player between
 * that URL, a loading manifest and a failback URL. Each poll sends a GET with default and
 * configured headers. A JSON reply with starting true supplies the loading and failback URLs, and
 * an M3U8 body beginning with #EXTM3U means the real stream is up. Player and item changes are
 * posted to the main looper, while the two URL fields are written on the poll thread and read in
 * those posted tasks. Call setListener before startMonitoring, because the first check runs at
 * once.
 */
package com.player.android.x.app.shared.ExoPlayerHelpers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.player.android.x.app.database.HeadersEntity;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.shared.exo.MetadataExtras;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamHealthChecker {

    public final Context context;
    public final SimpleExoPlayer player;
    public final String originalStreamUrl;
    public static final String TAG = "StreamHealthChecker";
    /**
     * The gap runs from the end of one check to the start of the next, because the task uses
     * scheduleWithFixedDelay, so a slow request pushes later checks back instead of overlapping
     * them.
     */
    public static final long DEFAULT_CHECK_INTERVAL = 2000L; // 2 secondi

    public final OkHttpClient httpClient;
    public ScheduledExecutorService scheduler;

    /**
     * Mutated in place: each switch calls setUrl on it before createMediaItem rebuilds the player
     * entry from it.
     */
    public final MediaItemBase item;

    public final MediaPlaybackManager mediaPlaybackManager;

    public final List<HeadersEntity> headers;

    /**
     * Both stay null until a JSON reply with starting true arrives. Each such reply overwrites
     * them, and a missing key gives an empty string.
     */
    public String loadingManifestUrl;
    public String failbackUrl;

    public StreamHealthListener listener;
    /**
     * Makes repeated startMonitoring and stopMonitoring calls do nothing, and lets the IOException
     * path tell a real failure from one caused by shutdownNow.
     */
    public boolean isMonitoring = false;

    /**
     * onStreamCheckerStopped runs on whatever thread calls stopMonitoring; the other three run
     * inside tasks posted to the main looper.
     */
    public interface StreamHealthListener {
        void onStreamReady();

        void onStreamLoading();

        void onStreamFailed();

        void onStreamCheckerStopped();
    }

    public StreamHealthChecker(MediaPlaybackManager mediaPlaybackManager,
                               MediaItemBase item,
                               Context context,
                               SimpleExoPlayer player,
                               String originalStreamUrl,
                               List<HeadersEntity> headers) {

        this.context = context;
        this.player = player;
        this.originalStreamUrl = originalStreamUrl;
        this.httpClient = new OkHttpClient();
        this.headers = headers;
        this.item = item;
        this.mediaPlaybackManager = mediaPlaybackManager;
    }

    public void setListener(StreamHealthListener listener) {
        this.listener = listener;
    }

    public void startMonitoring() {
        if (isMonitoring) return;

        isMonitoring = true;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(
            this::checkStreamHealth,
            0,
            DEFAULT_CHECK_INTERVAL,
            TimeUnit.MILLISECONDS
        );
    }

    public void stopMonitoring() {
        if (!isMonitoring) return;

        if (listener != null) listener.onStreamCheckerStopped();

        // The flag is cleared before shutdownNow, so a check that the shutdown interrupts and that
        // ends in an IOException finds isMonitoring false and skips the error path.
        isMonitoring = false;

        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    public final Headers buildHeaders() {

        Headers headers = new Headers.Builder()
            .add("User-Agent", "XPlayer-v4.0")
            .add("Accept", "*/*")
            .build();

        // Headers is immutable, so each entry rebuilds it. Because add keeps existing values, an
        // entry named User-Agent is sent alongside the default one rather than replacing it.
        for(HeadersEntity entity : this.headers) {
            headers = headers.newBuilder().add(entity.getKey(), entity.getValue()).build();
        }

        return headers;
    }

    /**
     * Runs on the scheduler thread, so every player change is posted through runOnUiThread. A 2xx
     * reply whose Content-Type is neither JSON nor M3U8 changes nothing; the next poll tries
     * again. A non-2xx status, or an IOException while still monitoring, takes the error path.
     */
    public final void checkStreamHealth() {

        try {
            // Controlliamo lo stato della richiesta del contenuto principale
            Request request = new Request.Builder()
                .url(originalStreamUrl)
                .get() // Usa GET per leggere il body
                .headers(buildHeaders())
                .build();

            // The response is closed once the handlers return, so they must read the body inside
            // this block. Any unchecked exception escaping the task would cancel all later runs of
            // the schedule.
            try (Response response = httpClient.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // Verifica se la risposta è un M3U8 o un JSON
                    if (isJsonResponse(response)) {
                        handleJsonResponse(response);
                    } else if (isM3U8Response(response)) {
                        handleM3U8Response(response);
                    }
                } else {
                    handleErrorResponse();
                }
            }
        } catch (IOException e) {
            if (isMonitoring) handleErrorResponse();
        }
    }

    public final boolean isJsonResponse(Response response) throws IOException {
        String contentType = response.header("Content-Type");
        return contentType != null && contentType.contains("application/json");
    }

    public final boolean isM3U8Response(Response response) throws IOException {
        String contentType = response.header("Content-Type");
        return contentType != null && (
            contentType.contains("application/vnd.apple.mpegurl") ||
                contentType.contains("application/x-mpegURL")
        );
    }

    /**
     * Acts only when starting is present and true; any other JSON changes nothing until the next
     * poll. A starting value that is neither a boolean nor a true/false string, or a body that is
     * not an object, throws JSONException and takes the error path.
     */
    public final void handleJsonResponse(Response response) throws IOException {
        try {
            String responseBody = response.body().string();
            JSONObject json = new JSONObject(responseBody);

            if (json.has("starting") && json.getBoolean("starting")) {
                loadingManifestUrl = json.optString("loadingManifest", "");
                failbackUrl = json.optString("failback", "");

                if (!loadingManifestUrl.isEmpty()) {
                    switchToLoadingManifest();
                } else {
                    // Example: {"starting":true} sets both URLs to empty strings, so
                    // handleErrorResponse finds no failback or loading URL and only reports
                    // failure.
                    handleErrorResponse();
                }
            }
        } catch (JSONException e) {
            handleErrorResponse();
        }
    }

    public final void handleM3U8Response(Response response) {

        if (!response.isSuccessful() || response.body() == null) {
            handleErrorResponse();
            return;
        }

        String content;
        try {
            content = response.body().string();
        } catch (IOException e) {
            if (isMonitoring) handleErrorResponse();
            return;
        }

        // The marker must be at the very start of the body. Leading whitespace or any other
        // content goes to the loading manifest, which falls to the error path if no JSON reply has
        // supplied one yet.
        if (content.startsWith("#EXTM3U")) {
            switchToMainStream();
        } else {
            switchToLoadingManifest();
        }
    }

    public final void switchToLoadingManifest() {
        if (loadingManifestUrl == null || loadingManifestUrl.isEmpty()) {
            handleErrorResponse();
            return;
        }

        runOnUiThread(() -> {
            MediaItem mi = player.getCurrentMediaItem();
            if (mi != null) {
                String currentId = mi.playbackProperties.uri.toString();
                // Returning when the player already has the loading manifest keeps repeated polls
                // from reloading it, so onStreamLoading fires once per switch.
                if (currentId.equals(loadingManifestUrl)) return;
            }

            // primo reload del loadingManifest
            item.setUrl(loadingManifestUrl);
            MediaItem mediaItem = createMediaItem(item);

            mediaPlaybackManager.updateMediaByItemId(mediaItem, MetadataExtras.mediaId(mediaItem.mediaMetadata).toString()); // aggiorna la media

            player.setPlayWhenReady(true);

            if (listener != null) listener.onStreamLoading();
        });

    }

    public final void switchToMainStream() {
        runOnUiThread(() -> {
            MediaItem mi = player.getCurrentMediaItem();
            if (mi != null) {
                String currentId = mi.playbackProperties.uri.toString();
                // Reached when an earlier task already switched to the original URL, or playback
                // began on it; either way the checker reports ready and ends.
                if (currentId.equals(originalStreamUrl)) {

                    // ora che siamo nello stream reale, notifichiamo il listener
                    if (listener != null) listener.onStreamReady();

                    stopMonitoring();

                    return;
                }
            }

            item.setUrl(originalStreamUrl);
            MediaItem mediaItem = createMediaItem(item);

            mediaPlaybackManager.updateMediaByItemId(mediaItem, MetadataExtras.mediaId(mediaItem.mediaMetadata).toString()); // aggiorna la media

            player.setPlayWhenReady(true);
            player.play();

            if (listener != null) listener.onStreamReady();

            // Both paths stop monitoring, so the first poll that sees an #EXTM3U body ends
            // polling.
            stopMonitoring();
        });
    }

    public MediaItem createMediaItem(MediaItemBase item) {
        MediaItem.Builder mediaItem = new MediaItem.Builder()
            .setUri(item.getUrl())
            .setMediaMetadata(
                new MediaMetadata.Builder()
                    .setTitle(item.getTitle())
                    .setExtras(MetadataExtras.of(item.getId(), item.isFavorite(), item.getEpisodeTemp(), item.getEpisodeNumber()))
                    .setArtworkUri(Uri.parse(item.getImage()))
                    .build());


        // The header list becomes the item's tag, and CustomMediaSourceFactory reads that tag back
        // as the request headers for every load. With duplicate keys the later entry wins, since
        // HashMap.put overwrites.
        if (item.getHeaders() != null) {
            Map<String, String> stringMap = new HashMap<>();

            if (item.getHeaders() != null) {
                for (int i = 0; i < item.getHeaders().size(); i++) {
                    stringMap.put(((HeadersEntity) item.getHeaders().get(i)).getKey(), ((HeadersEntity) item.getHeaders().get(i)).getValue());
                }
            }

            mediaItem.setTag(stringMap).build();
        }

        // Util.getDrmUuid returns null for a scheme name it does not recognise, and the decrypted
        // license URL may trim to empty; in either case the item is built without DRM.
        if (item.getDrm_schema() != null && item.getDrm_license() != null) {
            UUID drmSchemeUuid = Util.getDrmUuid(item.getDrm_schema());
            String licenseUrl = AESUtil.decrypt(item.getDrm_license()).trim();

            if (drmSchemeUuid != null && !licenseUrl.isEmpty()) {
                mediaItem.setDrmConfiguration(
                    new MediaItem.DrmConfiguration.Builder(drmSchemeUuid)
                        .setLicenseUri(licenseUrl)
                        .build());
            }
        }

        return mediaItem.build();
    }

    public final void handleErrorResponse() {
        // With no failback given, the loading manifest URL is used as one. Example: a non-2xx
        // reply before any JSON reply leaves both null, so only onStreamFailed fires, polling goes
        // on, and the same happens every cycle.
        if (failbackUrl == null || failbackUrl.isEmpty()) {
            failbackUrl = loadingManifestUrl;
        }

        runOnUiThread(() -> {
            if (failbackUrl != null && !failbackUrl.isEmpty()) {
                MediaItem mi = player.getCurrentMediaItem();

                if (mi != null) {
                    String currentId = mi.playbackProperties.uri.toString();

                    // If the player is on anything other than the original URL, such as the
                    // loading manifest or an earlier failback, the error is not applied: the
                    // checker reports ready and stops monitoring.
                    if (!currentId.equals(originalStreamUrl)) {
                        if (listener != null) listener.onStreamReady();
                        stopMonitoring();
                        return;
                    }
                }

                // Only reached when there is no current item or the current item is the original
                // URL; onStreamFailed still follows.
                item.setUrl(failbackUrl);
                MediaItem mediaItem = createMediaItem(item);

                mediaPlaybackManager.updateMediaByItemId(
                    mediaItem,
                    MetadataExtras.mediaId(mediaItem.mediaMetadata).toString()
                ); // aggiorna la media
            }

            if (listener != null) {
                listener.onStreamFailed();
            }
        });
    }

    /**
     * Each call makes a Handler on the main looper. Tasks posted from the poll thread run there in
     * posting order, which keeps this class's player calls on that thread.
     */
    public final void runOnUiThread(Runnable action) {
        Handler h = new Handler(context.getMainLooper());
        h.post(action);
    }

    public boolean isMonitoring() {
        return isMonitoring;
    }
}
