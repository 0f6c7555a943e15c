/*
 * Shows a grid of titles related to one movie or series on the TV details screen. doInit first
 * fills the grid with skeleton placeholders, then observes the related-items query for imdbId and
 * swaps in a real adapter on each emission. The content type picks the query; a type outside the
 * four accepted spellings leaves the skeleton in place.
 */
package com.player.android.x.app.androidtv.fragments.detailsSection.suggestions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.movies.TVMovieSerieItemAdapter;
import com.player.android.x.app.databinding.FragmentSuggestBinding;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.MovieViewModel;
import com.player.android.x.app.viewModels.SerieViewModel;

public class TVSuggestFragment extends Fragment{
    public FragmentSuggestBinding binding;
    public TVMovieSerieItemAdapter suggestFullAdapter;
    public MovieViewModel movieViewModel;
    public SerieViewModel serieViewModel;
    /**
     * Empty by default, so a fragment built with the no-arg constructor matches no switch case and
     * shows only the skeleton.
     */
    public String type = "";
    public String imdbId = "";
    public RecyclerView recyclerView;
    public SuspenseSkeletonLoader skeletonLoader = new SuspenseSkeletonLoader();

    public TVSuggestFragment() {
    }

    public TVSuggestFragment(String type, String imdbId) {
        this.type = type;
        this.imdbId = imdbId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built directly with the Application rather than through a ViewModelProvider, so each
        // onCreate makes new instances.
        movieViewModel = new MovieViewModel(requireActivity().getApplication());
        serieViewModel = new SerieViewModel(requireActivity().getApplication());
    }

    public static TVSuggestFragment newInstance(String _id, String type, String genre) {
        // The content id is the one passed to the related-items queries, as TVDetailsActivity does.
        TVSuggestFragment fragment = new TVSuggestFragment(type, _id);
        Bundle args = new Bundle();
        args.putString("_id", _id);
        args.putString("type", type);
        args.putString("genre", genre);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSuggestBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }

    public final void applySkeletonToItemsTrending() {
        // 21 placeholder cells using the suggest-item skeleton layout in a 4-column vertical grid,
        // shown until the first query result arrives.
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 21, R.layout.item_skeleton_suggest_item));
        recyclerView.setLayoutManager(new SlowGridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
    }

    public final void doInit() {
        recyclerView = (RecyclerView) binding.rvSuggest;
        applySkeletonToItemsTrending();
        // Replaces the layout manager set just above with a 4-column grid from the two-argument
        // constructor; the skeleton adapter stays in place.
        recyclerView.setLayoutManager(new SlowGridLayoutManager(getContext(), 4));
        // Singular and plural spellings are both accepted for each type; there is no default case,
        // so other values start no query.
        switch (type) {
            case "movie":
            case "movies":
                // Observed with the view lifecycle as owner, so emissions stop when this view is
                // destroyed. Each emission builds a new adapter.
                movieViewModel.getMoviesRelated(imdbId).observe(getViewLifecycleOwner(), moviesDBS -> {
                    suggestFullAdapter = new TVMovieSerieItemAdapter(moviesDBS);
                    recyclerView.setAdapter(suggestFullAdapter);
                });
                break;
            case "series":
            case "serie":
                // Same pattern as the movie branch, but series use the adapter's two-argument
                // constructor.
                serieViewModel.getSeriesRelated(imdbId).observe(getViewLifecycleOwner(), seriesDBS -> {
                    suggestFullAdapter = new TVMovieSerieItemAdapter(seriesDBS, 0);
                    recyclerView.setAdapter(suggestFullAdapter);
                });
                break;
        }
    }
}
