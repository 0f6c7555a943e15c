/*
 * Shows a series' episode list and season list on TV, and starts fullscreen playback when an
 * episode is picked. The episode list is filled from the episodesEntity field. Its progress bars
 * come from the activity-scoped continue-watching LiveData: updateProgress matches each entry to
 * an episode by serieId, season and episode number, then refreshes the adapter. Clicking an
 * episode hands mediaItemBaseList to the shared MediaPlaybackManager, seeks, and opens
 * FullscreenPlayerActivity. So the episode list must be set before the view is created, and the
 * media list before any click.
 */
package com.player.android.x.app.androidtv.fragments.detailsSection.episodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.series.TVEpisodesAdapter;
import com.player.android.x.app.androidtv.adapters.series.TVTempsAdapter;
import com.player.android.x.app.androidtv.interfaces.EpisodeItemInterface;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.database.models.Series.EpisodesEntity;
import com.player.android.x.app.database.models.Series.SeasonsEntity;
import com.player.android.x.app.databinding.FragmentEpisodesBinding;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;

import java.util.ArrayList;
import java.util.List;

public class TVEpisodesFragment extends Fragment implements EpisodeItemInterface {
    public FragmentEpisodesBinding binding;
    public RecyclerView recyclerViewEp;
    public RecyclerView recyclerViewTemp;
    public ContinueWatchingViewModel watchLaterViewModel;
    public MediaPlaybackManager mediaPlaybackManager;
    public TVEpisodesAdapter episodesAdapter;
    public List<MediaItemBase> mediaItemBaseList;
    public List<EpisodesEntity> episodesEntity;
    /**
     * Seasons for the second list, passed as they stand to TVTempsAdapter together with
     * genreSelectInterface.
     */
    public final List<SeasonsEntity> seasonsEntities;
    public final GenreSelectInterface genreSelectInterface;
    /**
     * Series id that a continue-watching entry must equal to update an episode; it is null with
     * the no-arg constructor, so then no entry ever matches.
     */
    public final String serieId;

    /**
     * Public no-arg form the fragment framework needs for re-creation: empty seasons, no callback,
     * no series id, and an empty episode list so setRecyclerview has a non-null list for the
     * adapter.
     */
    public TVEpisodesFragment() {
        this(new ArrayList<>(), null, null);
        setEpisodesEntity(new ArrayList<>());
    }

    public TVEpisodesFragment(List<SeasonsEntity> seasonsEntities, GenreSelectInterface genreSelectInterface, String serieId) {
        this.seasonsEntities = seasonsEntities;
        this.genreSelectInterface = genreSelectInterface;
        this.serieId = serieId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity's provider, so it is the same instance the activity and its
        // other fragments get for this class.
        watchLaterViewModel = new ViewModelProvider(requireActivity()).get(ContinueWatchingViewModel.class);
        // Obtained here rather than in onClickEpisode, so the manager exists before any episode
        // can be clicked; the four null arguments are passed as they stand.
        mediaPlaybackManager = MediaPlaybackManager.getInstance(requireActivity(), null, null, null, null, requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEpisodesBinding.inflate(inflater, container, false);
        // Episodes list first: it needs the binding and, through setProgressBarEpisodes, the view
        // model from onCreate and the view lifecycle owner.
        setRecyclerview();
        setTempsRecyclerView();
        return binding.getRoot();
    }

    public final void setTempsRecyclerView(){
        recyclerViewEp = binding.recyclerviewTemps;
        recyclerViewEp.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new SlowVerticalLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewEp.setLayoutManager(layoutManager);

        TVTempsAdapter adapter = new TVTempsAdapter(seasonsEntities, genreSelectInterface, binding.recyclerviewTemps);
        recyclerViewEp.setAdapter(adapter);
    }

    /**
     * Must be called before onCreateView, since setRecyclerview gives this list to the adapter and
     * the progress observer; updateProgress also compares its first season number against this
     * field.
     */
    public void setEpisodesEntity(List<EpisodesEntity> episodesEntity) {
        this.episodesEntity = episodesEntity;
    }

    /**
     * Items handed to the playback manager on click; the adapter position is used as an index into
     * this list, so its order must follow the episode order.
     */
    public void setMediaItemBaseList(List<MediaItemBase> mediaItemBaseList) {
        this.mediaItemBaseList = mediaItemBaseList;
    }

    public void setRecyclerview() {
        recyclerViewEp = (RecyclerView) binding.recyclerView2;
        recyclerViewEp.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new SlowVerticalLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewEp.setLayoutManager(layoutManager);

        // The adapter gets the same list objects the observer edits, so updateProgress can change
        // entities in place before calling setItems.
        episodesAdapter = new TVEpisodesAdapter(episodesEntity, this);
        recyclerViewEp.setAdapter(episodesAdapter);
        setProgressBarEpisodes(episodesEntity);
    }

    public final void setProgressBarEpisodes(List<EpisodesEntity> seasonsEntity) {
        // Observed with the view lifecycle, so callbacks stop when the view is destroyed; each
        // emission rechecks the list captured here, the field's value at setup time.
        watchLaterViewModel.getContinueWatchingsLocal().observe(getViewLifecycleOwner(), watchLaterDBS -> updateProgress(seasonsEntity, watchLaterDBS));
    }

    /**
     * Copies watch progress onto matching episodes. A null or empty list on either side does
     * nothing.
     */
    public final void updateProgress(List<EpisodesEntity> seasonsEntity, List<ContinueWatching> continueWatchings) {
        if (seasonsEntity == null || continueWatchings == null) {
            Log.d("EpisodesFragment", "seasonsEntity or watchLaterDBS is null");
            return;
        }

        if (seasonsEntity.isEmpty() || continueWatchings.isEmpty()) {
            Log.d("EpisodesFragment", "seasonsEntity or watchLaterDBS is empty");
            return;
        }

        // Skips when the given list belongs to another season than the episodes held in the field,
        // e.g. a list starting at season 2 while the field starts at season 1.
        if (seasonsEntity.get(0).getSeasonNumber() != episodesEntity.get(0).getSeasonNumber()) {
            return;
        }

        boolean needToUpdate = false;
        for (EpisodesEntity episodesEntity : seasonsEntity) {
            for (ContinueWatching watchLater : continueWatchings) {
                // A null entry returns at once: values already written stay on the entities, but
                // setItems is not called.
                if (watchLater == null) {
                    return;
                }
                String itemId = watchLater.getItemId();
                int tempNumber = watchLater.getTempNumber();
                int episodeNumber = watchLater.getEpisodeNumber();
                int tempNumberEntity = episodesEntity.getSeasonNumber();
                int episodeNumberEntity = episodesEntity.getEpisodeNumber();
                // Example: an entry whose itemId equals serieId, with tempNumber 2 and
                // episodeNumber 3, matches only the episode with season 2 and episode 3; other
                // episodes keep their values.
                if (itemId.equals(serieId) && tempNumber == tempNumberEntity && episodeNumber == episodeNumberEntity) {
                    needToUpdate = true;
                    // Narrowed to int for the entity; if several entries match one episode, the
                    // last one in the list wins.
                    episodesEntity.setProgress((int) watchLater.getProgress());
                    episodesEntity.setDuration((int) watchLater.getDuration());
                }
            }
        }

        if (needToUpdate) {
            // Posted to the UI thread, where the adapter must be updated; runs only when at least
            // one episode changed.
            requireActivity().runOnUiThread(() -> episodesAdapter.setItems(seasonsEntity));
        }
    }

    @Override
    public void onClickEpisode(List<EpisodesEntity> episode, int position, long progressWatched) {
        // Items are set and the player prepared before seeking, because position indexes into the
        // items just set and progressWatched is the offset inside that item.
        mediaPlaybackManager.setAndBuildMediaItems(mediaItemBaseList);
        mediaPlaybackManager.preparePlayer();
        mediaPlaybackManager.playWhenReady(true);
        mediaPlaybackManager.seekToItemPosition(position, progressWatched);
        Intent intent = new Intent(getActivity(), FullscreenPlayerActivity.class);
        // The player screen opens after playback is already requested; the default transition is
        // then replaced with custom fades.
        startActivity(intent);
        ((Activity) requireContext()).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    @Override
    public void onItemFocusEpisode(EpisodesEntity item, int position) {
    }
}
