/*
 * Manages a single shared ExoPlayer instance: loading playlists, reattaching the view, retrying
 * after errors, tracking viewing activity and favorites. getInstance builds the one instance,
 * which fills any missing view models from the given owner and fetches the player from
 * ExoPlayerSingleton. createMediaItems turns MediaItemBase records into playable items, decrypting
 * URLs and adding headers and DRM. setAndBuildMediaItems then hands those items to the player. Two
 * player listeners run side by side: one drives the on-screen title, favorite icon,
 * UserActivityTracker and continue-watching saves; the other sends every error to
 * handlePlayerError. retryNumber and errorAlreadyReported are shared by both listeners and by the
 * stream health checker, and are reset whenever playback becomes ready or starts playing.
 */
package com.player.android.x.app.shared.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.player.android.x.app.R;
import com.player.android.x.app.TrackSelectionDialog;
import com.player.android.x.app.database.HeadersEntity;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.interfaces.FavoritePlaybackInterface;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.network.model.UserActivityTracker;
import com.player.android.x.app.shared.ExoPlayerHelpers.ExoPlayerSingleton;
import com.player.android.x.app.shared.ExoPlayerHelpers.StreamHealthChecker;
import com.player.android.x.app.shared.exo.CustomMediaSourceFactory;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.shared.exo.MetadataExtras;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class MediaPlaybackManager {
    @SuppressLint("StaticFieldLeak")
    public static MediaPlaybackManager instance;
    public ContinueWatchingViewModel watchLaterViewModel;
    public AccountViewModel accountViewModel;
    public ProfileViewModel profileViewModel;
    public FavoritePlaybackInterface favoritePlaybackInterface;
    public SimpleExoPlayer player;
    public StyledPlayerView playerView;
    public final Context context;
    /**
     * Copy of the current playlist, kept in step with the player so updateMediaList and
     * updateMediaByItemId can swap one entry and rebuild the whole source.
     */
    public final List<MediaItem> mediaItems = new ArrayList<>();// Backup mediaItems
    /**
     * Source records behind mediaItems, in the same order, replaced together with it in
     * setAndBuildMediaItems.
     */
    public final List<MediaItemBase> mediaItemsBase = new ArrayList<>();
    public UserActivityTracker activityTracker;
    /**
     * Set to true when an error is reported or the stream checker fails; cleared on ready, on
     * playing, on new metadata and when the stream becomes ready.
     */
    public boolean errorAlreadyReported = false;
    public boolean isFullscreen = false;
    /**
     * The value "channel" turns off continue-watching saves; the value is also stored in activity
     * trackers and favorite records.
     */
    public String currentMediaType = "";
    /**
     * Playback position in milliseconds, captured by onStop and onPause and restored by onResume.
     */
    public long savedPosition = 0;
    public final ExoPlayerSingleton playerInstance = ExoPlayerSingleton.getInstance();
    public StreamHealthChecker streamHealthChecker;
    /**
     * Count of restarts made since the last successful start; restartPlayback increments it and it
     * is checked against maxRetries.
     */
    public int retryNumber = 0;
    public final int maxRetries = 3;
    public Player.Listener playerListener;

    public String getCurrentMediaType() {
        return currentMediaType;
    }

    /**
     * Stores the given collaborators first, then fills any null view model from the owner, then
     * fetches the player and registers its listeners.
     */
    public MediaPlaybackManager(Context context, AccountViewModel accountViewModel, ProfileViewModel profileViewModel, ContinueWatchingViewModel watchLaterViewModel, FavoritePlaybackInterface favoritePlaybackInterface, ViewModelStoreOwner viewModelStoreOwner) {
        this.context = context;
        this.accountViewModel = accountViewModel;
        this.profileViewModel = profileViewModel;
        this.watchLaterViewModel = watchLaterViewModel;
        this.favoritePlaybackInterface = favoritePlaybackInterface;
        // Only initialize if there are Nulls
        instanceNullViewModels(viewModelStoreOwner, accountViewModel, profileViewModel, watchLaterViewModel, favoritePlaybackInterface);
        setupPlayer();
    }

    public static synchronized MediaPlaybackManager getInstance(
            Context context,
            AccountViewModel accountViewModel,
            ProfileViewModel profileViewModel,
            ContinueWatchingViewModel watchLaterViewModel,
            FavoritePlaybackInterface favoritePlaybackInterface,
            ViewModelStoreOwner viewModelStoreOwner) {
        if (instance == null) {
            // Stores the application context instead of the caller's context, because the static
            // instance outlives any single screen.
            instance = new MediaPlaybackManager(context.getApplicationContext(), accountViewModel, profileViewModel, watchLaterViewModel, favoritePlaybackInterface, viewModelStoreOwner);
        }
        return instance;
    }

    /**
     * Get instance without passing view models; they are created from the given owner.
     */
    public static synchronized MediaPlaybackManager getInstance(Context context, ViewModelStoreOwner viewModelStoreOwner) {
        if (instance == null) {
            // Only the view models are created from the owner; favoritePlaybackInterface stays
            // null until setFavoritePlaybackInterface is called, and toggleFavorite and
            // toggleFavoriteAtPosition call it without a null check.
            instance = new MediaPlaybackManager(context.getApplicationContext(), null, null, null, null, viewModelStoreOwner);
        }
        return instance;
    }

    /**
     * Tests the parameters, not the fields; because the constructor has just copied the parameters
     * into the fields, the outcome is the same. Each null view model is fetched from the owner's
     * ViewModelProvider, so it is shared with other users of that owner.
     */
    public final void instanceNullViewModels(ViewModelStoreOwner viewModelStoreOwner, AccountViewModel accountViewModel, ProfileViewModel profileViewModel, ContinueWatchingViewModel watchLaterViewModel, FavoritePlaybackInterface favoritePlaybackInterface) {
        if (accountViewModel == null) {
            this.accountViewModel = new ViewModelProvider(viewModelStoreOwner).get(AccountViewModel.class);
        }
        if (profileViewModel == null) {
            this.profileViewModel = new ViewModelProvider(viewModelStoreOwner).get(ProfileViewModel.class);
        }
        if (watchLaterViewModel == null) {
            this.watchLaterViewModel = new ViewModelProvider(viewModelStoreOwner).get(ContinueWatchingViewModel.class);
        }
    }

    public void setFavoritePlaybackInterface(FavoritePlaybackInterface favoritePlaybackInterface) {
        this.favoritePlaybackInterface = favoritePlaybackInterface;
    }

    /**
     * Update the fullscreen state of the player.
     * This method should be called when the player enters/exits fullscreen mode.
     *
     * @param value a Boolean value indicating the new fullscreen state.
     */
    public void toggleFullscreen(boolean value) {
        this.isFullscreen = value;
    }

    /**
     * Check if the player is in fullscreen mode.
     *
     * @return a Boolean value indicating the current fullscreen state.
     */
    public boolean isFullscreen() {
        return isFullscreen;
    }

    public void setCurrentMediaType(String data) {
        this.currentMediaType = data;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public void setupPlayer() {
        // Use the singleton to get a player with fallback support
        player = playerInstance.getPlayerWithFallback(context);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.addListener(createPlayerEventListener());
        setupPlayerErrorHandling();
        // Configurar el player view si existe
        if (playerView != null) {
            playerView.setPlayer(player);
        }
    }

    /**
     * Builds the listener that keeps the title, the favorite icon, the activity tracker and
     * continue-watching state in step with the player.
     */
    public final Player.Listener createPlayerEventListener() {
        return new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
                MediaMetadata metadata = getCurrentItemMetadata();
                if (metadata != null) {
                    TextView txtTitle = playerView.findViewById(R.id.txtTitle);
                    txtTitle.setText(metadata.title);
                }
                // Called after the title is set so the tracker picks up the metadata of the item
                // that is now rendering.
                createActivityTracker();
            }

            @Override
            public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
                // Prepares again on each metadata change and clears the retry state, so a new item
                // starts with the full retry budget.
                player.prepare();
                errorAlreadyReported = false;
                retryNumber = 0;
                if (playerView != null) {
                    TextView txtTitle = playerView.findViewById(R.id.txtTitle);
                    txtTitle.setText(mediaMetadata.title);
                    // The favorite icon is updated only when the item carries a favorite flag in
                    // its extras.
                    if (MetadataExtras.isFavorite(mediaMetadata) != null) {
                        updateFavoriteImage(MetadataExtras.isFavorite(mediaMetadata), playerView.findViewById(R.id.favorite_content));
                    }
                }
                createActivityTracker();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (playWhenReady) {
                    if (activityTracker != null) {
                        activityTracker.onPlay();
                    }
                } else {
                    if (activityTracker != null) {
                        activityTracker.onPause();
                    }
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                if (isPlaying) {
                    retryNumber = 0;
                    errorAlreadyReported = false;
                    if (activityTracker != null) {
                        activityTracker.onPlay();
                    }
                } else {
                    if (activityTracker != null) {
                        activityTracker.onPause();
                    }
                }
                // Progress is saved on every play and pause toggle, except for channels, which
                // have no resume point.
                if (!Objects.equals(currentMediaType, "channel")) {
                    saveContentContinueWatching();
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {

                if (playbackState == Player.STATE_ENDED) {
                    // Stops playback at the end because the player uses no repeat mode.
                    player.setPlayWhenReady(false);
                }

                if (playbackState == Player.STATE_READY) {
                    errorAlreadyReported = false;
                    retryNumber = 0;
                }

                // Closes and drops the tracker at the end so the next item starts a new one.
                if (playbackState == Player.STATE_ENDED && activityTracker != null) {
                    activityTracker.onStop();
                    activityTracker = null;
                    errorAlreadyReported = false;
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Makes sure a tracker exists so the error can be attached to it;
                // createActivityTracker can still leave it null for items without episode and
                // season extras.
                if (activityTracker == null) {
                    createActivityTracker();
                }
                if (activityTracker != null) {
                    activityTracker.setPlaybackException(error);
                    errorAlreadyReported = true;
                    sendActivityData(activityTracker);
                    // Dropping the tracker after reporting means the next playback creates a fresh
                    // one.
                    activityTracker = null;
                }
            }
        };
    }

    /**
     * Each call uses up one of the maxRetries attempts. For example, with retryNumber 2 it becomes
     * 3 and playback restarts; the next call finds 3, which is not below 3, so it stops the player
     * and shows a long toast.
     */
    public final void restartPlayback() {
        if (retryNumber < maxRetries) {
            retryNumber++;
            player.stop();
            player.prepare();
            player.setPlayWhenReady(true);

        } else {
            player.stop();
            Toast.makeText(context, "No se pudo recuperar la transmisión", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new tracker only when the current item has both episode and season numbers. It
     * replaces an existing tracker only when the item's mediaId differs from the tracker's. For
     * any other item the existing tracker, if there is one, is kept, and its content type and
     * device info are refreshed.
     */
    public final void createActivityTracker() {
        MediaMetadata metadata = getCurrentItemMetadata();
        if (metadata != null) {
            if (MetadataExtras.episodeNumber(metadata) != null && MetadataExtras.tempNumber(metadata) != null) {
                if (activityTracker == null) {
                    activityTracker = new UserActivityTracker(metadata, currentMediaType);
                } else if (MetadataExtras.mediaId(metadata) != null && !activityTracker.getMediaId().contentEquals(MetadataExtras.mediaId(metadata))) {
                    activityTracker = new UserActivityTracker(metadata, currentMediaType);
                }
            }
        }
        if (activityTracker != null) {
            activityTracker.setContentType(currentMediaType);
            activityTracker.setDeviceInfo(player.getDeviceInfo());
        }
    }

    /**
     * Stores progress and duration in milliseconds as they come from the player, together with id,
     * episode, season, title, content type and poster, through the continue-watching view model.
     */
    public final void saveContentContinueWatching() {
        MediaMetadata metadata = getCurrentItemMetadata();
        if (Objects.equals(currentMediaType, "channel") || metadata == null) {
            return;
        }
        long currentPosition = player.getCurrentPosition();
        long totalDuration = player.getContentDuration();
        // getContentDuration is negative while the duration is unknown, so nothing is saved before
        // the player knows the length.
        if (totalDuration < 0) {
            return;
        }
        String poster = "";
        if (metadata.artworkUri != null) {
            poster = metadata.artworkUri.toString();
        }
        // The title and mediaId extras are required; without them the method throws AssertionError
        // instead of saving a partial record.
        if (metadata.title == null) {
            throw new AssertionError();
        }
        if (MetadataExtras.mediaId(metadata) == null) {
            throw new AssertionError();
        }
        ContinueWatching continueWatching = new ContinueWatching();
        continueWatching.setItemId(MetadataExtras.mediaId(metadata).toString());
        continueWatching.setEpisodeNumber(MetadataExtras.episodeNumber(metadata));
        continueWatching.setTempNumber(MetadataExtras.tempNumber(metadata));
        continueWatching.setTitle(metadata.title.toString());
        continueWatching.setContentType(currentMediaType);
        continueWatching.setProgress(currentPosition);
        continueWatching.setDuration(totalDuration);
        continueWatching.setBackdrop_path(poster);
        watchLaterViewModel.postContinueWatching(continueWatching);
    }

    /**
     * Fetches a player again if none is held, and forces repeat and shuffle off on every call,
     * whatever an outside caller has changed.
     */
    public SimpleExoPlayer getPlayer() {
        if (player == null) {
            player = playerInstance.getPlayerWithFallback(context);
        }
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.setShuffleModeEnabled(false);
        return player;
    }

    public void play(int itemPosition) {
        // C.TIME_UNSET seeks to the default start position of the item at that playlist index.
        player.seekTo(itemPosition, C.TIME_UNSET);
        player.prepare();
        player.play();
    }

    // Player controls
    public void playWhenReady(boolean data) {
        player.setPlayWhenReady(data);
    }

    /**
     * Saves the position and detaches the view only when a view is set; a call with no view leaves
     * the player running.
     */
    public void onStop() {
        if (playerView != null) {
            savedPosition = player.getCurrentPosition();
            playerView.setPlayer(null);
            player.setPlayWhenReady(false);
            // Unlike onPause, this also stops the player, which moves it to the idle state.
            player.stop();
        }
    }

    public void onPause() {
        if (playerView != null) {
            savedPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
            playerView.setPlayer(null);
        }
    }

    /**
     * Reattaches the view and resumes. When useDefaultPos is true and a position above 0 was
     * saved, it seeks back to that position first. Returns false, and does nothing, when either
     * the view or the player is missing.
     */
    public boolean onResume(boolean useDefaultPos) {
        if (playerView != null && player != null) {
            playerView.setPlayer(player);
            if (useDefaultPos && savedPosition > 0) {
                player.seekTo(savedPosition);
            }
            player.setPlayWhenReady(true);
            return true;
        }
        return false;
    }

    public void seekToItemPosition(int position, long windowPosition) {
        // The second argument is a position in milliseconds within the item at the given playlist
        // index.
        player.seekTo(position, windowPosition);
    }

    public void seekToTimeWindow(long windowPosition) {
        player.seekTo(windowPosition);
    }

    public void preparePlayer() {
        if (player != null) {
            player.prepare();
        }
    }

    public final void setupPlayerErrorHandling() {
        // Crear listener de errores
        playerListener = new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                handlePlayerError(error);
            }
        };

        // Registrar listeners
        player.addListener(playerListener);
    }

    /**
     * Logs every error with its code, then restarts playback while the retry budget remains and
     * otherwise stops the player and shows a long toast. Errors from the player and stream
     * failures from the health checker both come through here and share the same count.
     */
    public final void handlePlayerError(PlaybackException error) {
        Log.e("MediaPlaybackManager",
                "Playback error code: " + error.errorCode,
                error
        );

        String errorMessage;

        switch (error.errorCode) {
            case 2001:
            case 2005:
            case 4003:
                break;

            default:
                errorMessage = error.errorCode + ": Error desconocido.";
        }

        if (retryNumber < maxRetries) {
            // restartPlayback counts the attempt
            restartPlayback();

            Log.w("MediaPlaybackManager",
                    "Reintentando reproducción. Intento #" + retryNumber);

        } else {
            player.stop();
            Toast.makeText(context,
                    "No se pudo reproducir el contenido",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    public StyledPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Only stores the view; it neither detaches the old view nor attaches the player, unlike
     * setPlayerView.
     */
    public void setOnlyPlayerView(StyledPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Pauses and detaches the previous view before swapping, so only one view shows the player at
     * a time. Passing null just detaches.
     */
    public void setPlayerView(StyledPlayerView newPlayerView) {
        // Desconectar el player anterior si existe
        if (playerView != null) {
            playerView.onPause();
            playerView.setPlayer(null);
        }

        this.playerView = newPlayerView;

        if (newPlayerView != null && player != null) {
            playerView.setPlayer(player);
        }
    }

    /**
     * Returns a new, empty list for null input. Each URL and DRM license is decrypted with AESUtil
     * and trimmed. Title, artwork and the id, favorite, season and episode extras go into the
     * item's metadata.
     */
    public List<MediaItem> createMediaItems(List<MediaItemBase> data) {
        if (data == null) {
            return new ArrayList<>();
        }

        List<MediaItem> mediaItems = new ArrayList<>();

        for (MediaItemBase item : data) {
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()
                    .setUri(AESUtil.decrypt(item.getUrl()).trim())
                    .setMediaMetadata(new MediaMetadata.Builder()
                            .setTitle(item.getTitle())
                            .setExtras(MetadataExtras.of(item.getId(), item.isFavorite(), item.getEpisodeTemp(), item.getEpisodeNumber()))
                            .setArtworkUri(Uri.parse(item.getImage()))
                            .build());

            // Headers
            if (item.getHeaders() != null) {
                // Headers are stored as the item's tag in a HashMap, so when a key appears twice
                // the later value wins.
                Map<String, String> customHeaders = new HashMap<>();
                if (item.getHeaders() != null) {
                    for (int i = 0; i < item.getHeaders().size(); i++) {
                        customHeaders.put(item.getHeaders().get(i).getKey(), item.getHeaders().get(i).getValue());
                    }
                }
                mediaItemBuilder.setTag(customHeaders).build();
            }

            // DRM configuration
            if (item.getDrm_schema() != null && item.getDrm_license() != null) {
                // Util.getDrmUuid returns null for a scheme it does not recognize. DRM is then
                // skipped, just as it is for an empty license URL.
                UUID drmUuid = Util.getDrmUuid(item.getDrm_schema());
                String licenseUrl = AESUtil.decrypt(item.getDrm_license()).trim();

                if (drmUuid != null && !licenseUrl.isEmpty()) {
                    mediaItemBuilder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmUuid)
                            .setLicenseUri(licenseUrl)
                            .build());
                }
            }

            mediaItems.add(mediaItemBuilder.build());
        }
        return mediaItems;
    }

    /**
     * Rebuilds the playlist from source records. Both backup lists are cleared and refilled so
     * they match the new items index for index before the player receives them.
     */
    public void setAndBuildMediaItems(List<MediaItemBase> mediaItemsBaseData) {
        List<MediaItem> processedMediaItems = createMediaItems(mediaItemsBaseData);

        this.mediaItems.clear();
        this.mediaItems.addAll(processedMediaItems);

        this.mediaItemsBase.clear();
        this.mediaItemsBase.addAll(mediaItemsBaseData);

        // A new factory is made on each call with the application context held by this manager.
        CustomMediaSourceFactory customMediaSourceFactory = new CustomMediaSourceFactory(context);

        ConcatenatingMediaSource mediaSource = customMediaSourceFactory.createConcatenatingMediaSource(true, processedMediaItems);

        player.setMediaSource(mediaSource);
        player.setMediaItems(processedMediaItems);
    }

    /**
     * Only one checker runs at a time: the previous one is stopped before a new one is created for
     * the given stream URL and headers.
     */
    public void setupStreamHealthChecker(MediaItemBase mediaItemBase, String streamUrl, List<HeadersEntity> headerList) {
        // Stop previous checker if exists
        if (streamHealthChecker != null) {
            streamHealthChecker.stopMonitoring();
        }

        // Create new checker
        streamHealthChecker = new StreamHealthChecker(
                this, mediaItemBase, context, player, streamUrl, headerList
        );

        // Set listener
        streamHealthChecker.setListener(new StreamHealthChecker.StreamHealthListener() {
            @Override
            public void onStreamReady() {
                // Handle stream ready state
                Log.d("MediaPlayback", "Stream is ready");
                // A ready stream resets the retry state the same way the player listeners do.
                errorAlreadyReported = false;
                retryNumber = 0;
            }

            @Override
            public void onStreamLoading() {
                // Handle loading state
                Log.d("MediaPlayback", "Stream is loading");
            }

            @Override
            public void onStreamFailed() {
                // Handle failure
                Log.d("MediaPlayback", "Stream failed");
                errorAlreadyReported = true;
                // Turns a checker failure into a PlaybackException so it goes through the same
                // retry budget as player errors.
                handlePlayerError(new PlaybackException(
                        "Stream unavailable",
                        null,
                        2001
                ));
            }

            @Override
            public void onStreamCheckerStopped() {
                Log.d("MediaPlayback", "Stream checker stopped");
            }
        });

        // Start monitoring
        streamHealthChecker.startMonitoring();
    }

    /**
     * Copies each channel's headers onto its converted record, so createMediaItems can attach them
     * as a tag.
     */
    public List<MediaItemBase> convertChannelsToMediaItemBase(List<ChannelsDB> channelsDB) {
        List<MediaItemBase> mediaItemBaseList = new ArrayList<>();
        for (ChannelsDB channelDB : channelsDB) {
            MediaItemBase mediaItem = channelDB.toMediaItemBase();
            mediaItem.setHeaders(channelDB.getHeaders());
            mediaItemBaseList.add(mediaItem);
        }
        return mediaItemBaseList;
    }

    /**
     * For the current index it only prepares again when not already playing; any other index seeks
     * to that item's default position, prepares and plays.
     */
    public void playChannelAtPosition(int index) {
        int currentPosition = getCurrentItemPosition();
        // If channel is the same as current channel, play it
        if (currentPosition == index) {
            // Prepare first if not already playing
            if (player.isPlaying()) {
                player.play();
            } else {
                player.prepare();
                player.play();
            }
        } else {
            player.seekTo(index, C.TIME_UNSET);
            player.prepare();
            player.play();
        }
    }

    public int getCurrentItemPosition() {
        return player.getCurrentMediaItemIndex();
    }

    public final void sendActivityData(UserActivityTracker activityTracker) {
        accountViewModel.reportActivity(activityTracker);
    }

    /**
     * Replaces the backup entry at that index, which must be between 0 and size minus 1, then
     * rebuilds the whole source from the backup list and prepares again.
     */
    public void updateMediaList(MediaItem mediaItem, int position) {
        mediaItems.set(position, mediaItem);
        CustomMediaSourceFactory customMediaSourceFactory = new CustomMediaSourceFactory(context);
        ConcatenatingMediaSource mediaSource = customMediaSourceFactory.createConcatenatingMediaSource(true, mediaItems);
        player.setMediaSource(mediaSource);
        player.setMediaItems(mediaItems);
        player.prepare();
    }

    /**
     * Replaces only the first item whose mediaId extra matches; each item checked must carry that
     * extra. With no match the list is unchanged, but the player is still rebuilt and prepared.
     */
    public void updateMediaByItemId(MediaItem mediaItem, String mediaId) {
        for (int i = 0; i < mediaItems.size(); i++) {
            if (MetadataExtras.mediaId(mediaItems.get(i).mediaMetadata).toString().contentEquals(mediaId)) {
                mediaItems.set(i, mediaItem);
                break;
            }
        }
        CustomMediaSourceFactory customMediaSourceFactory = new CustomMediaSourceFactory(context);
        ConcatenatingMediaSource mediaSource = customMediaSourceFactory.createConcatenatingMediaSource(true, mediaItems);
        player.setMediaSource(mediaSource);
        player.setMediaItems(mediaItems);
        player.prepare();
    }

    public void showTrackSelectionDialog(FragmentManager supportFragmentManager) {
        // The dialog opens only when the player has tracks to choose from; its dismiss listener
        // does nothing.
        if (player != null && TrackSelectionDialog.willHaveContent(player)) {
            TrackSelectionDialog trackSelectionDialog =
                    TrackSelectionDialog.createForPlayer(
                            player, /* onDismissListener= */ dismissedDialog -> {
                            });
            trackSelectionDialog.show(supportFragmentManager, /* tag= */ null);
        }
    }

    /**
     * The order matters. The icon shows the new state at once, while updateFavoriteStatus and the
     * interface still see the old flag, which decides whether to add or remove. Only afterwards is
     * the flag flipped in the metadata. For example, a favorite item gets the border icon and
     * removeFavorite, and ends with its flag set to false.
     */
    public void toggleFavorite() {
        if (player != null && playerView != null) {
            MediaMetadata mediaMetadata = getCurrentItemMetadata();
            int currentIndex = player.getCurrentMediaItemIndex();
            if (mediaMetadata != null && MetadataExtras.isFavorite(mediaMetadata) != null) {
                boolean newFavoriteState = !MetadataExtras.isFavorite(mediaMetadata);

                // Update local UI immediately
                updateFavoriteImage(newFavoriteState, playerView.findViewById(R.id.favorite_content));

                // Update in database via ViewModel
                updateFavoriteStatus(mediaMetadata);

                // Notify listener to update views
                favoritePlaybackInterface.onFavoriteClick(mediaMetadata, currentIndex);

                MetadataExtras.setFavorite(mediaMetadata, !MetadataExtras.isFavorite(mediaMetadata));
            }
        }
    }

    /**
     * Same steps as toggleFavorite for the item at the given playlist index. The icon that changes
     * is still the player view's single favorite button, whichever item that index holds.
     */
    public void toggleFavoriteAtPosition(int itemPosition) {
        if (player != null && playerView != null) {
            MediaMetadata mediaMetadata = player.getMediaItemAt(itemPosition).mediaMetadata;
            if (MetadataExtras.isFavorite(mediaMetadata) != null) {
                boolean newFavoriteState = !MetadataExtras.isFavorite(mediaMetadata);

                // Update local UI immediately
                updateFavoriteImage(newFavoriteState, playerView.findViewById(R.id.favorite_content));

                // Update in database via ViewModel
                updateFavoriteStatus(mediaMetadata);

                // Notify listener to update views
                favoritePlaybackInterface.onFavoriteClick(mediaMetadata, itemPosition);

                MetadataExtras.setFavorite(mediaMetadata, !MetadataExtras.isFavorite(mediaMetadata));
            }
        }
    }

    /**
     * Any exception from the player is swallowed, so callers only have to handle null.
     */
    public final MediaMetadata getCurrentItemMetadata() {
        try {
            if (player != null) {
                MediaItem currentItem = player.getCurrentMediaItem();
                if (currentItem != null) {
                    return currentItem.mediaMetadata;
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public void updateCurrentItemFavoriteStatus() {
        if (player != null && playerView != null) {
            MediaMetadata mediaMetadata = getCurrentItemMetadata();
            if (mediaMetadata != null && MetadataExtras.isFavorite(mediaMetadata) != null) {
                updateFavoriteImage(MetadataExtras.isFavorite(mediaMetadata), playerView.findViewById(R.id.favorite_content));
            }
        }
    }

    public final void updateFavoriteImage(boolean isFavorite, ImageButton btnFavorite) {
        if (btnFavorite != null) {
            btnFavorite.setImageResource(isFavorite ? R.drawable.baseline_favorite_24 : R.drawable.baseline_favorite_border_24);
        }
    }

    /**
     * Needs the mediaId, title and artwork to be present. The record it builds is used only when
     * adding; when the item is already a favorite, only its id is used for removal.
     */
    public void updateFavoriteStatus(MediaMetadata metadata) {
        FavoriteProfileModel newsItem = new FavoriteProfileModel(
                MetadataExtras.mediaId(metadata).toString(),
                currentMediaType,
                metadata.title.toString(),
                metadata.artworkUri.toString()
        );

        if (Boolean.TRUE.equals(MetadataExtras.isFavorite(metadata))) {
            profileViewModel.removeFavorite(MetadataExtras.mediaId(metadata).toString());
        } else {
            profileViewModel.addFavorite(MetadataExtras.mediaId(metadata).toString(), newsItem);
        }
    }

    /**
     * Tries to create a tracker first, but for items without episode and season extras the dialog
     * can still receive null.
     */
    public void showReportDialog(Context context) {
        if (player != null) {
            if (activityTracker == null) {
                createActivityTracker();
            }
            accountViewModel.showReportDialog(context, activityTracker);
        }
    }
}
