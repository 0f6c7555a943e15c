/*
 * Shows one season's episodes in a vertical list and overlays saved watch progress on them. The
 * list given at construction, or later through setEpisodesEntity, feeds the EpisodesAdapter.
 * onCreateView wires that adapter, then observes the activity-scoped continue-watching rows;
 * matching rows have their progress and duration copied into episodes, and the list is pushed back
 * to the adapter. A click plays the list set through setMediaItemBaseList from the clicked
 * position, then opens the fullscreen player. onCreate must run before the view is built, because
 * the progress observer uses the view model it fetches.
 */
package com.player.android.x.app.ui.fragments.detailsSection.episodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.interfaces.EpisodeItemInterface;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.database.models.Series.EpisodesEntity;
import com.player.android.x.app.databinding.FragmentEpisodesBinding;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.adapters.series.EpisodesAdapter;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show the episodes of a season
 */
public class EpisodesFragment extends Fragment implements EpisodeItemInterface {

    public FragmentEpisodesBinding binding;
    public TextView tempSelect;
    /**
     * Episodes shown by the adapter; the season number of its first element is the reference that
     * updateProgress checks each incoming list against.
     */
    public List<EpisodesEntity> episodesEntity;
    public EpisodesAdapter episodesAdapter;
    /**
     * Series id matched against each continue-watching row's item id; null after the no-argument
     * constructor.
     */
    public final String serieId;
    public MediaPlaybackManager mediaPlaybackManager;
    /**
     * Playable items for the season; must be set before any click and kept in the same order as
     * the episode list, because the clicked position indexes into it.
     */
    public List<MediaItemBase> mediaItemBaseList;
    public ContinueWatchingViewModel watchLaterViewModel;

    /**
     * Empty constructor required by the framework to recreate the fragment
     */
    public EpisodesFragment() {
        // With an empty list and a null series id nothing can match: updateProgress stops at its
        // empty check, and String.equals(null) is false anyway.
        this(new ArrayList<>(), null);
    }

    /**
     * Constructor
     *
     * @param episodesEntity List<EpisodesEntity>
     * @param serieId        String
     */
    public EpisodesFragment(List<EpisodesEntity> episodesEntity, String serieId) {
        this.episodesEntity = episodesEntity;
        this.serieId = serieId;
    }

    /**
     * onCreate method
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the continue-watching data is shared with whatever else in
        // that activity requests this view model.
        watchLaterViewModel = new ViewModelProvider(requireActivity()).get(ContinueWatchingViewModel.class);
        // Passes the application context and the activity; the four middle arguments are null.
        mediaPlaybackManager = MediaPlaybackManager.getInstance(
                requireActivity().getApplicationContext(),
                null,
                null,
                null,
                null,
                requireActivity()
        );
    }

    /**
     * Method to click any item of episodes
     *
     * @param episode         List<EpisodesEntity>
     * @param position        Int
     * @param progressWatched long
     */
    @Override
    public void onClickEpisode(List<EpisodesEntity> episode, int position,long progressWatched) {
        // Order matters: items are loaded and the player prepared before seeking, so the seek
        // lands on an existing item; position indexes mediaItemBaseList, not the episode list
        // argument, and progressWatched is the start offset within that item.
        mediaPlaybackManager.setAndBuildMediaItems(mediaItemBaseList);
        mediaPlaybackManager.preparePlayer();
        mediaPlaybackManager.playWhenReady(true);
        mediaPlaybackManager.seekToItemPosition(position, progressWatched);

        // Playback is already set up, so the fullscreen activity only shows it; the fade
        // animations replace the default transition.
        Intent intent = new Intent(getActivity(), FullscreenPlayerActivity.class);
        startActivity(intent);
        ((Activity) requireContext()).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    /**
     * Method when focus on episode
     *
     * @param item     EpisodesEntity
     * @param position Int
     */
    @Override
    public void onItemFocusEpisode(EpisodesEntity item, int position) {
        //do nothing
    }

    /**
     * Inflates the view and sets up the RecyclerView
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEpisodesBinding.inflate(inflater, container, false);
        // Keeps a direct reference to the tvCategories view of the inflated layout.
        tempSelect = binding.tvCategories;

        // Must run after binding is assigned, since setRecyclerview reads the RecyclerView from
        // it.
        setRecyclerview();
        return binding.getRoot();
    }

    /**
     * Set episodes entity
     *
     * @param episodesForSeason List<EpisodesEntity>
     */
    public void setEpisodesEntity(List<EpisodesEntity> episodesForSeason) {
        // Only swaps the field; the adapter and existing observers keep their old list, but the
        // season check in updateProgress now compares against this one.
        this.episodesEntity = episodesForSeason;
    }

    /**
     * Set media items list
     *
     * @param episodesMediaItems List<MediaItemBase>
     */
    public void setMediaItemBaseList(List<MediaItemBase> episodesMediaItems) {
        this.mediaItemBaseList = episodesMediaItems;
    }

    /**
     * Set Recyclerview
     */
    public void setRecyclerview() {
        LinearLayoutManager linearLayoutManager;
        RecyclerView movieRecycler2 = (RecyclerView) binding.recyclerView2;
        movieRecycler2.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        movieRecycler2.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list object, so progress written into its episodes appears
        // once setItems runs; this fragment receives click and focus callbacks.
        this.episodesAdapter = new EpisodesAdapter(this.episodesEntity, serieId, this);
        movieRecycler2.setAdapter(episodesAdapter);

        // Binds the observer to the current list, so it keeps working on this season's episodes
        // even if the field is later replaced.
        setProgressBarEpisodes(episodesEntity);


    }

    /**
     * Set a progress bar
     *
     * @param seasonsEntity List<EpisodesEntity>
     */
    public final void setProgressBarEpisodes(List<EpisodesEntity> seasonsEntity) {
        // Each call adds another observer tied to the view lifecycle; it fires with the latest
        // rows, again on every change, and stops when the view is destroyed.
        watchLaterViewModel.getContinueWatchingsLocal().observe(getViewLifecycleOwner(), watchLaterDBS -> {
            updateProgress(seasonsEntity, watchLaterDBS);
        });
    }

    /**
     * Update progress
     *
     * @param seasonsEntity List<EpisodesEntity>
     * @param watchLaterDBS List<ContinueWatching>
     */
    public final void updateProgress(List<EpisodesEntity> seasonsEntity, List<ContinueWatching> watchLaterDBS){
        if (seasonsEntity == null || watchLaterDBS == null) {
            Log.d("EpisodesFragment", "seasonsEntity or watchLaterDBS is null");
            return;
        }

        if(seasonsEntity.isEmpty() || watchLaterDBS.isEmpty()){
            Log.d("EpisodesFragment", "seasonsEntity or watchLaterDBS is empty");
            return;
        }

        // Ignores lists from another season than the one now held: an observer bound to season 1
        // does nothing once episodesEntity holds season 2.
        if(seasonsEntity.get(0).getSeasonNumber() != episodesEntity.get(0).getSeasonNumber()){
            return;
        }

        boolean isProgressUpdated = false;

        // Every episode is checked against every row; if several rows match one episode, the last
        // matching row decides its values.
        for (EpisodesEntity episodesEntity : seasonsEntity) {
            for (ContinueWatching watchLater : watchLaterDBS) {
                if (watchLater == null) {
                    // A null row ends the whole pass, so episodes already updated in it are not
                    // pushed to the adapter.
                    return;
                }
                String itemId = watchLater.getItemId();
                String serieId = this.serieId;
                int tempNumber = watchLater.getTempNumber();
                int tempNumberEntity = episodesEntity.getSeasonNumber();
                int episodeNumber = watchLater.getEpisodeNumber();
                int episodeNumberEntity = episodesEntity.getEpisodeNumber();

                // Example: with series id "abc", a row with item id "abc", season 2, episode 3
                // updates only the episode whose season number is 2 and episode number is 3.
                if (itemId.equals(serieId) && tempNumber == tempNumberEntity && episodeNumber == episodeNumberEntity) {
                    isProgressUpdated = true;
                    episodesEntity.setProgress((int) watchLater.getProgress());
                    episodesEntity.setDuration((int) watchLater.getDuration());
                }
            }
        }

        // The adapter is refreshed only when at least one episode matched, so rows with no
        // matching episode cause no rebind.
        if (isProgressUpdated) {
            requireActivity().runOnUiThread(() -> {
                episodesAdapter.setItems(seasonsEntity);
            });
        }
    }
}
