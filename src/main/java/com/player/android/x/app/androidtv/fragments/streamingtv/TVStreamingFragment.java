/*
 * Runs an Android TV live-channel screen with a vertical list of channel categories, a two-column
 * grid of channels and an embedded player that comes from the MediaPlaybackManager singleton.
 * Loading starts from the "channel" genres. When they arrive, the first genre's channels are
 * fetched and sorted with favorites first, then by title. The sorted list goes to the grid and,
 * unless its first channel carries a PIN, also becomes the player's playlist. Positions reported
 * by the grid are used directly as playlist indices, so the adapter, the player and the favorite
 * toggles must all see the same sorted list. Pulsing skeleton placeholders cover the three areas
 * until a channel result arrives.
 */
package com.player.android.x.app.androidtv.fragments.streamingtv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.streamingtv.CategoriesStreamingTVAdapter;
import com.player.android.x.app.androidtv.adapters.streamingtv.ContentStreamingTVAdapter;
import com.player.android.x.app.androidtv.interfaces.ContentItemInterface;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.databinding.FragmentStreamingtvBinding;
import com.player.android.x.app.interfaces.FavoritePlaybackInterface;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManagerWithoutSnap;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the callback target for genre selection, for focus, click and long click on channel
 * items, and for favorite playback events, which is why it implements three listener interfaces.
 */
public class TVStreamingFragment extends Fragment implements
        GenreSelectInterface, ContentItemInterface, FavoritePlaybackInterface  {

    /**
     * Starts empty, so the first real genre id always differs and loads, while a repeat of the
     * loaded id is ignored.
     */
    public String currentGenreId = "";
    /**
     * Kept so the previous genre's query can be unobserved before a new one is observed; otherwise
     * an older query could still push its list into channelsLiveData.
     */
    private LiveData<List<ChannelsDB>> channelsSource;
    /**
     * Filled by setValue from whichever channelsSource is current; no sources are added to this
     * mediator.
     */
    public final MediatorLiveData<List<ChannelsDB>> channelsLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<List<GenresDB>> genresLiveData = new MediatorLiveData<>();


    /**
     * Taken from the shared manager in setupPlayer; it is null before onViewCreated, which is why
     * onPause and onStop check it.
     */
    public SimpleExoPlayer player;

    public ChannelViewModel channelViewModel;
    public GenreViewModel genreViewModel;
    public AccountViewModel accountViewModel;
    public ProfileViewModel profileViewModel;
    public ContinueWatchingViewModel watchLaterViewModel;


    public ChannelsDB currentFocusedChannel = null;
    public int currentFocusedChannelPosition = 0;
    public boolean isFirstLoad = true;

    public FragmentStreamingtvBinding binding;
    public StyledPlayerView playerView;

    public ContentStreamingTVAdapter contentStreamingTVAdapter;
    public CategoriesStreamingTVAdapter categoriesStreamingTVAdapter;

    public MediaPlaybackManager mediaPlaybackManager;
    /**
     * Set only from non-empty channel results, so firstChannelHasPin can safely read index 0 of
     * it; it stays null until the first result arrives.
     */
    public List<ChannelsDB> channelsDBListSorted;

    public SuspenseSkeletonLoader skeletonLoader;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each ViewModel is scoped to this fragment through ViewModelProvider(this); three of them
        // are also handed to the playback manager.
        channelViewModel = new ViewModelProvider(this).get(ChannelViewModel.class);
        genreViewModel = new ViewModelProvider(this).get(GenreViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        watchLaterViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused if the fragment's view is created again.
        if (binding == null) {
            binding = FragmentStreamingtvBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order below matters: the manager must exist before setupPlayer reads its player, and
        // both adapters must exist before observeData's observers can use them.
        playerView = binding.playerView;

        skeletonLoader = new SuspenseSkeletonLoader();
        // This fragment is passed for two listener parameters of the shared manager instance,
        // built on the application context.
        mediaPlaybackManager = MediaPlaybackManager.getInstance(requireContext().getApplicationContext(),
                accountViewModel, profileViewModel, watchLaterViewModel, this, this);

        categoriesStreamingTVAdapter = new CategoriesStreamingTVAdapter(new ArrayList<>(), this);
        contentStreamingTVAdapter = new ContentStreamingTVAdapter(channelViewModel, profileViewModel, this, binding, false);
        setupPlayer();


        initPlayerSettings();
        loadStreamingCategories();
        observeData();
        applyStreamingFragmentSkeleton();

        isFirstLoad = false;
    }

    public final void setupPlayer() {
        // Attaches the manager's shared player to this fragment's view; other screens use the same
        // player object.
        player = mediaPlaybackManager.getPlayer();
        playerView = binding.playerView;
        playerView.setPlayer(player);
    }

    public final void applyStreamingFragmentSkeleton() {
        // These placeholders stay until the first channel emission, when the channels observer
        // restores the player view and stops all pulses.
        applyCategoriesSkeleton();
        applySkeletonToItemsStreaming();
        applyPlayerViewSkeleton();

        addPulseAnimationToSkeletons(true,true, true);
    }

    public final void addPulseAnimationToSkeletons(boolean addPlayerViewPulse, boolean addRvGenresPulse, boolean addRvChannelsPulse) {
        // Each flag selects one of the three views; loadChannelsByCategory passes only the
        // channels flag so just the grid pulses while a new genre loads.
        if (addPlayerViewPulse) {
            skeletonLoader.startPulseAnimation(binding.playerView);
        }
        if(addRvGenresPulse){
            skeletonLoader.startPulseAnimation(binding.recyclerViewGenres);
        }
        if(addRvChannelsPulse){
            skeletonLoader.startPulseAnimation(binding.recyclerViewChannels);
        }
    }

    public final void applyPlayerViewSkeleton() {
        // Paired with removeSkeletonAndRestore in removeDupliedSkeletonViews, which puts the real
        // player view back.
        skeletonLoader.applySkeletonWithDuplication(binding.playerView);
    }

    public final void applySkeletonToItemsStreaming() {
        // Twenty placeholder items laid out in the same two-column grid that the real channels
        // use.
        binding.recyclerViewChannels.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 20, R.layout.item_skeleton_streaming_item));
        binding.recyclerViewChannels.setLayoutManager(new SlowGridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
    }

    public final void applyCategoriesSkeleton() {
        binding.recyclerViewGenres.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 20, R.layout.item_skeleton_text));
        binding.recyclerViewGenres.setLayoutManager(new SlowVerticalLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public final void removeSkeletonPulse() {
        skeletonLoader.stopPulseAnimation(binding.playerView);
        skeletonLoader.stopPulseAnimation(binding.recyclerViewGenres);
        skeletonLoader.stopPulseAnimation(binding.recyclerViewChannels);
    }

    public final void removeDupliedSkeletonViews() {
        skeletonLoader.removeSkeletonAndRestore(binding.playerView);
    }

    public final void initPlayerSettings() {
        // No on-screen controls are shown, because moving focus through the grid drives playback;
        // the buffering spinner is always shown.
        playerView.setUseController(false);
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS);
    }

    public final void observeData() {
        applyCategoriesSkeleton();

        // Each non-empty genre list rebuilds the category list, loads the first genre's channels
        // and focuses and clicks row 0. If that click reaches onGenreSelected with the same id,
        // loadChannelsByCategory returns early.
        genresLiveData.observe(getViewLifecycleOwner(), genres -> {
            if (genres != null && !genres.isEmpty()) {
                setCategoriesRecyclerview(genres);
                loadChannelsByCategory(String.valueOf(genres.get(0).getId()));
                getFirstVisibleItem(binding.recyclerViewGenres, true);
            }
        });


        // Skeleton removal at the end runs on every emission, including null or empty lists, while
        // sorting, adapter updates and playlist building run only for non-empty lists.
        channelsLiveData.observe(getViewLifecycleOwner(), channels -> {
            if (channels != null && !channels.isEmpty()) {
                channelsDBListSorted = sortChannels(channels);
                updateAdapterChannels(channelsDBListSorted);
                // A PIN on the first channel keeps the playlist unbuilt, so nothing plays until a
                // channel is chosen and its PIN is entered.
                if(!firstChannelHasPin(channelsDBListSorted)) {
                    mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                    mediaPlaybackManager.preparePlayer();
                    mediaPlaybackManager.playWhenReady(true);
                }
                    setupStreamingChannelsRecyclerView();
            }
            removeDupliedSkeletonViews();
            removeSkeletonPulse();
        });
    }

    public final boolean firstChannelHasPin(List<ChannelsDB> channelsDBList) {

        // A channel counts as PIN-protected when its master key is non-null and non-empty. The
        // list must not be empty, since get(0) would throw.
        return channelsDBList.get(0).getMaster_key() != null && !channelsDBList.get(0).getMaster_key().isEmpty();
    }

    public final void loadStreamingCategories() {
        // Null or empty genres only show a toast; genresLiveData is then never set, so no channels
        // load.
        genreViewModel.getGenre("channel").observe(getViewLifecycleOwner(), genres -> {
            if (genres != null && !genres.isEmpty()) {
                genresLiveData.setValue(genres);
            } else {
                Toast.makeText(getContext(), "Error al cargar las categorias de canales.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadChannelsByCategory(String genreId) {
        // For example, selecting genre "5" while "5" is loaded returns at once, but selecting "7"
        // swaps the grid to placeholders and starts a new query.
        if (Objects.equals(genreId, currentGenreId)) {
            return;
        }

        applySkeletonToItemsStreaming();
        // Stops any pulse still running on all three views, so that only the grid pulses again on
        // the next line.
        removeSkeletonPulse();
        currentGenreId = genreId;

        addPulseAnimationToSkeletons(false, false, true);

        if (channelsSource != null) {
            channelsSource.removeObservers(getViewLifecycleOwner());
        }
        channelsSource = channelViewModel.getChannelsByCategory(genreId);
        channelsSource.observe(getViewLifecycleOwner(), channels -> {
            // An empty list still passes through to channelsLiveData; only null is treated as an
            // error.
            if (channels != null) {
                channelsLiveData.setValue(channels);
            } else {
                Toast.makeText(getContext(), "Error al cargar los canales de esta categoria.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setCategoriesRecyclerview(List<GenresDB> genres) {
        // Once real genres arrive, the non-snapping manager replaces the snapping one set for the
        // skeleton.
        SlowVerticalLayoutManagerWithoutSnap layoutManager = new SlowVerticalLayoutManagerWithoutSnap(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerViewGenres.setLayoutManager(layoutManager);
        binding.recyclerViewGenres.setHasFixedSize(true);
        binding.recyclerViewGenres.setNestedScrollingEnabled(false);
        binding.recyclerViewGenres.setAdapter(categoriesStreamingTVAdapter);
        categoriesStreamingTVAdapter.setStreamingTvCategories(genres);
    }

    public final void getFirstVisibleItem(RecyclerView recyclerView, boolean performClick) {
        // Posted so it runs after the pending layout pass. If row 0 has not been laid out,
        // findViewByPosition returns null and nothing is focused or clicked. The layout manager
        // must already be set, or requireNonNull throws.
        recyclerView.post(() -> {
            recyclerView.smoothScrollToPosition(0);
            recyclerView.scrollToPosition(0);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            RecyclerView.LayoutManager layoutManager1 = (RecyclerView.LayoutManager) layoutManager;

            View firstVisibleView = layoutManager1.findViewByPosition(0);
            if (firstVisibleView != null) {
                firstVisibleView.requestFocus();
                firstVisibleView.setSelected(true);
                firstVisibleView.requestFocusFromTouch();
                recyclerView.requestFocus();
                if (performClick) {
                    firstVisibleView.performClick();
                }
            }
        });
    }

    public final void updateAdapterChannels(List<ChannelsDB> channelsDBList) {
        // Replaces the adapter's content with the sorted list, so grid positions match playlist
        // indices.
        contentStreamingTVAdapter.setStreamingContentList(channelsDBList);

        // The first channel is focused automatically only when it has no PIN.
        if(!firstChannelHasPin(channelsDBList)) {
            getFirstVisibleItem(binding.recyclerViewChannels, false);
        }

        setupStreamingChannelsRecyclerView();
        binding.recyclerViewChannels.setVisibility(View.VISIBLE);
    }

    public final void setupStreamingChannelsRecyclerView() {
        // The grid has two columns, with 30 items prefetched and 30 kept in the view cache.
        SlowGridLayoutManager slowGridLayoutManager = new SlowGridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        slowGridLayoutManager.setInitialPrefetchItemCount(30);

        binding.recyclerViewChannels.setLayoutManager(slowGridLayoutManager);
        binding.recyclerViewChannels.setNestedScrollingEnabled(false);
        binding.recyclerViewChannels.setClipToPadding(false);
        binding.recyclerViewChannels.setItemViewCacheSize(30);


        binding.recyclerViewChannels.setAdapter(contentStreamingTVAdapter);
    }

    public final List<ChannelsDB> sortChannels(List<ChannelsDB> channelsDBList) {
        // Sorts a copy, so the caller's list is left unchanged. Both sorts are stable, so the
        // second sort keeps title order inside the favorite and non-favorite groups. For example,
        // titles [B fav, A, C fav] become [A, B, C] after the first sort and [B, C, A] after the
        // second. A null title makes the comparator throw.
        List<ChannelsDB> sortedChannels = new ArrayList<>(channelsDBList);
        Collections.sort(sortedChannels, Comparator.comparing(ChannelsDB::getTitle));
        Collections.sort(sortedChannels, (c1, c2) -> Boolean.compare(c2.isFavorite(), c1.isFavorite()));
        return sortedChannels;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The manager is shared with other screens. If it last played another media type, the
        // channel list is rebuilt, unless its first channel has a PIN, as on the first load. If
        // the type is already "channel" or still empty, the current items are kept.
        if(!mediaPlaybackManager.getCurrentMediaType().equals("channel") &&
                (!Objects.equals(mediaPlaybackManager.getCurrentMediaType(), ""))){
            if(channelsDBListSorted != null && !firstChannelHasPin(channelsDBListSorted)) {
                mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
            }
        }
        // Prepare and play run on every resume whether or not the list was rebuilt; resumePlayer
        // then reattaches the view and restarts the current item from its default position.
        mediaPlaybackManager.preparePlayer();
        mediaPlaybackManager.playWhenReady(true);
        resumePlayer();

        mediaPlaybackManager.setOnlyPlayerView(binding.playerView);
        mediaPlaybackManager.setFavoritePlaybackInterface(TVStreamingFragment.this);
        // Set last, so the next resume sees this screen as the last user of the shared manager.
        mediaPlaybackManager.setCurrentMediaType("channel");


    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both run this. After the first call playWhenReady is false, so the
        // second call only detaches the view again.
        if (player != null) {
            playerOnPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            playerOnPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    public final void showPinDialog(String correctPin, int channelPosition) {
        EditText pinEditText = new EditText(getContext());
        // Numeric input is capped at 4 characters, and the accept button is enabled only at
        // exactly 4. The entered text must equal the stored key exactly, so a key of any other
        // length cannot be matched.
        pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(4);
        pinEditText.setFilters(filterArray);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("Ingrese el PIN")
                .setMessage("Por favor, introduzca el PIN de 4 dígitos")
                .setView(pinEditText)
                .setPositiveButton("Aceptar", (dialogInterface, i) -> {
                    String enteredPin = pinEditText.getText().toString();
                    if (validateEnteredPin(enteredPin, correctPin)) {
                        // A correct PIN rebuilds the full playlist from the sorted list and then
                        // jumps to the chosen channel's index.
                        mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                        mediaPlaybackManager.preparePlayer();
                        mediaPlaybackManager.playWhenReady(true);
                        mediaPlaybackManager.playChannelAtPosition(channelPosition);
                    } else {
                        Toast.makeText(getContext(), "PIN incorrecto", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancelar", (dialogInterface, i) -> dialogInterface.cancel())
                .create();

        dialog.show();
        // AlertDialog creates its buttons only when shown, so getButton must come after show() or
        // it returns null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.length() == 4);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean validatePinAndPlay(ChannelsDB channelsDB, int position) {
        // Returns true only for channels without a key. For keyed channels it opens the dialog and
        // returns false, so the caller skips playback, which then happens only in the dialog's
        // accept action.
        if (channelsDB.getMaster_key() != null && !channelsDB.getMaster_key().isEmpty()) {
            showPinDialog(channelsDB.getMaster_key(), position);
            return false;
        }
        return true;
    }

    public final boolean validateEnteredPin(String enteredPin, String correctPin) {
        // The entered text comes from getText().toString(), so it is never null here.
        return enteredPin.equals(correctPin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGenreSelected(String name, String id) {
        // Only the id is used; the genre name is ignored.
        loadChannelsByCategory(id);
    }

    public final void playerOnPause() {
        playerView.setPlayer(null);
        // The view is always detached, but playback is paused only when it is running or
        // buffering, and not in fullscreen. This keeps the stream going when this fragment pauses
        // because the fullscreen activity opened.
        if (player.getPlayWhenReady() && !mediaPlaybackManager.isFullscreen()) {
            player.setPlayWhenReady(false);
            player.pause();
        }
    }

    @Override
    public void onClick(ChannelsDB item, int pos) {
        Log.d("TVStreamingFragment", "Entering Full Screen: " + item.getTitle());
        // Fullscreen is flagged first, so playerOnPause leaves playWhenReady alone when this
        // fragment pauses as the activity opens.
        mediaPlaybackManager.toggleFullscreen(true);
        mediaPlaybackManager.getPlayer().setPlayWhenReady(false);
        mediaPlaybackManager.getPlayer().stop();
        // The player is stopped and detached from this view, its surface and the manager, so the
        // fullscreen activity can take it over.
        playerView.onPause();
        playerView.setPlayer(null);
        mediaPlaybackManager.getPlayer().clearVideoSurface();
        mediaPlaybackManager.setOnlyPlayerView(null);

        // The no-argument Handler uses the calling thread's looper, and the activity starts after
        // 300 ms with fade transitions.
        new Handler().postDelayed(() -> {
            requireActivity().runOnUiThread(() -> {
                Intent intent = new Intent(getActivity(), FullscreenPlayerActivity.class);
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
            });
        }, 300);
    }

    public final void resumePlayer() {
        if (player != null) {
            playerView.setPlayer(player);
            // Jumps to the default position of the current item, which for a live stream is the
            // live edge, then prepares and plays.
            player.seekToDefaultPosition();
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onLongClick(ChannelsDB item) {
        // The long-clicked channel's index in the sorted list, which the player shares.
        mediaPlaybackManager.toggleFavoriteAtPosition(channelsDBListSorted.indexOf(item));
    }

    @Override
    public void onItemFocus(ChannelsDB channelsDB, int position) {
        // Channels with a PIN stop here, and playback waits for the dialog.
        if(validatePinAndPlay(channelsDB, position)) {
            // Cancels any channel fetch still pending from an earlier focus, so quick moves across
            // the grid do not pile up requests.
            channelViewModel.cancelChannelCall();

            // A fresh fetch happens only for channels flagged to update at play, and only when the
            // player is not already at that index. For example, refocusing index 3 while index 3
            // plays falls to the else branch and rebuilds the whole playlist.
            if (channelsDB.getUpdateAtPlay() && mediaPlaybackManager.getCurrentItemPosition() != position) {
                contentStreamingTVAdapter.setChannelLoading(position, true);

                // A new observer is added for each such focus. When it fires, the loading mark is
                // cleared, and a non-null channel replaces just the playlist entry at that index
                // before it plays.
                channelViewModel.getChannel(channelsDB.getId()).observe(getViewLifecycleOwner(), channel -> {
                    contentStreamingTVAdapter.setChannelLoading(position, false);
                    if (channel != null) {
                        List<MediaItemBase> mediaItemBase = mediaPlaybackManager.convertChannelsToMediaItemBase(Collections.singletonList(channel));
                        List<MediaItem> itemList = mediaPlaybackManager.createMediaItems(mediaItemBase);

                        mediaPlaybackManager.updateMediaList(itemList.get(0), position);
                        mediaPlaybackManager.getPlayer().prepare();
                        mediaPlaybackManager.playChannelAtPosition(position);
                    }
                });
            } else {
                // The whole playlist is rebuilt from the sorted list on each such focus and then
                // moved to the focused index.
                mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                mediaPlaybackManager.preparePlayer();
                mediaPlaybackManager.playWhenReady(true);
                mediaPlaybackManager.playChannelAtPosition(position);
            }
            // The focus is recorded even while a fetch is still pending.
            currentFocusedChannel = channelsDB;
            currentFocusedChannelPosition = position;
        }
    }

    @Override
    public void onFavoriteClick(ChannelsDB item, int pos) {
        // Uses the adapter's position directly as the playlist index, unlike onLongClick, which
        // looks the item up in the sorted list.
        mediaPlaybackManager.toggleFavoriteAtPosition(pos);
    }

    @Override
    public void onFavoriteBtn(MediaMetadata mediaMetadata, int pos) {
        // No need to implement in this context

    }

    @Override
    public void onFavoriteClick(MediaMetadata mediaMetadata, int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
