/*
 * Shows a three-column grid of movies or series for one platform, filtered by the current genre
 * and paged 50 items at a time from the activity-scoped MovieViewModel or SerieViewModel.
 * onCreateView inflates the layout once and calls doInit, which builds the adapter, grid and
 * scroll listener and starts the first load at offset 0. Scrolling near the end calls loadMoreData
 * with the current item count as the offset, and isLoading blocks further requests until a
 * response is posted back to the UI thread. setActualGenreId clears both lists and bumps
 * loadGeneration, so replies for the earlier genre are dropped. Until the first response the
 * skeleton view covers the grid, and after it the small progress bar marks later pages.
 */
package com.player.android.x.app.androidtv.fragments.plataform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.androidtv.adapters.movies.TVMovieSerieItemAdapter;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.databinding.FragmentTvPlataformContentBinding;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.MovieViewModel;
import com.player.android.x.app.viewModels.SerieViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TVPlataformFragment extends Fragment {
    /**
     * Page length, sent as the limit next to the offset; the offset of each later page is the
     * number of items already in the adapter, so pages follow each other as 0, 50, 100.
     */
    public final int PAGE_SIZE = 50;
    /**
     * Set by the scroll listener before a request and cleared only inside the posted response
     * handlers, so at most one scroll-driven request is in flight.
     */
    public boolean isLoading = false;
    /**
     * Each load captures this value, and setActualGenreId increments it; an observer whose
     * captured value no longer matches ignores its data.
     */
    private int loadGeneration = 0;
    public ExecutorService executors;
    public SecureStorageManager prefs;
    /**
     * Marks that a view was already built, so a later onCreateView with a live binding returns the
     * old root instead of building a second grid.
     */
    public boolean alreadyChecked = false;
    /**
     * While true, loadMoreData leaves the progress bar hidden because the skeleton covers the
     * grid; setShowItemSkeleton(false) clears it after the first response.
     */
    public boolean showItemSkeleton = true;
    public String plataformId = "";
    public String plataformName = "";
    /**
     * Empty until setActualGenreId is called, so the first page is requested with an empty
     * category id.
     */
    public String actualGenreId = "";
    /**
     * "movie" or "serie" selects which view model loadMoreData asks and which adapter constructor
     * setRecyclerView uses.
     */
    public String actualContentType;
    public FragmentTvPlataformContentBinding binding;

    public TVMovieSerieItemAdapter adapter;
    public RecyclerView recyclerView;
    public MovieViewModel movieViewModel;
    public SerieViewModel serieViewModel;

    public TVPlataformFragment(String plataformId, String plataformName, String actualContentType) {
        this.plataformId = plataformId;
        this.plataformName = plataformName;
        this.actualContentType = actualContentType;
        // Kept in the arguments too, so a fragment the system recreates through the empty
        // constructor gets them back in onCreate.
        Bundle args = new Bundle();
        args.putString("plataformId", plataformId);
        args.putString("plataformName", plataformName);
        args.putString("actualContentType", actualContentType);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; onCreate then restores the three values from
     * the arguments.
     */
    public TVPlataformFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values replace the fields; without arguments the field defaults remain.
        if (getArguments() != null) {
            plataformId = getArguments().getString("plataformId");
            plataformName = getArguments().getString("plataformName");
            actualContentType = getArguments().getString("actualContentType");
        }
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // the same activity.
        serieViewModel = new ViewModelProvider(requireActivity()).get(SerieViewModel.class);
        movieViewModel = new ViewModelProvider(requireActivity()).get(MovieViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skipping doInit here keeps the adapter and its loaded pages and avoids starting a second
        // initial load.
        if (alreadyChecked && binding != null) {
            // La vista ya fue inicializada previamente, reuse binding
            return binding.getRoot();
        } else {
            alreadyChecked = true;
        }

        binding = FragmentTvPlataformContentBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }

    /**
     * Needs the adapter to exist, so it must only be called after the view is created. Example:
     * loadGeneration goes from 0 to 1 before the lists are cleared, so a late reply for the old
     * genre sees 0 != 1 and adds nothing.
     */
    public void setActualGenreId(String actualGenreId) {
        this.actualGenreId = actualGenreId;
        loadGeneration++;
        adapter.resetSeriesList();
        adapter.resetMoviesList();
        showItemSkeleton = true;
        showLoadingMoreIndicator(false);
        setShowItemSkeleton(true);
        loadMoreData(this.actualGenreId, 0);
    }

    /**
     * The loading view is made visible here and stays until the first response reaches
     * setShowItemSkeleton(false).
     */
    public final void doInit() {
        recyclerView = binding.rvContent;
        executors = Executors.newFixedThreadPool(4);
        prefs = SecureStorageManager.getInstance(getContext());
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        setRecyclerView();
    }

    public final void setRecyclerView() {
        // The adapter is built only once; "movie" uses the one-argument constructor and every
        // other type uses the two-argument one.
        if (adapter == null) {
            if (Objects.equals(actualContentType, "movie"))
                adapter = new TVMovieSerieItemAdapter(new ArrayList<>());
            else
                adapter = new TVMovieSerieItemAdapter(new ArrayList<>(), 0);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // The scroll listener casts the layout manager to GridLayoutManager, so whatever is
            // set here must stay one.
            RecyclerView.LayoutManager layoutManager = new SlowGridLayoutManager(getActivity(),
                    3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager(); // Cast for GridLayoutManager
                int totalItemCount = layoutManager.getItemCount();
                // Use GridLayoutManager specific methods
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Nothing to page while no item is visible
                if (lastVisibleItem == -1) {
                    // Adapter has no items
                    return;
                }

                // Loads when the last visible item is within five of the end. Example: 50 items
                // with item 45 visible gives 50 <= 50 and requests offset 50; with item 44
                // visible, 50 <= 49 fails and nothing loads.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + 5))) {
                    isLoading = true; // Set flag to prevent multiple loads
                    loadMoreData(actualGenreId, totalItemCount);
                }
            }
        });

        // Initial data load
        setShowItemSkeleton(true);
        loadMoreData(actualGenreId, 0);
    }

    /**
     * offset is the index of the first item wanted; the generation is read before the request so
     * the reply can be matched to the genre that asked for it.
     */
    public final void loadMoreData(String actualCategoryId, int offset) {
        if (!showItemSkeleton)
            showLoadingMoreIndicator(true);

        final int generation = loadGeneration;
        // Only "movie" and "serie" start a request; both ask for items sorted by popularity,
        // descending.
        switch (actualContentType) {
            case "movie":
                movieViewModel.getMoviesByCategoryAndPlatform(plataformId, actualCategoryId, offset, PAGE_SIZE, "popularity", "desc")
                        .observe(getViewLifecycleOwner(), movies -> {
                            // Replies from an older generation are ignored, because each call adds
                            // a new observer that stays active for the view's lifetime.
                            if (generation == loadGeneration) handleMoviesResponse(movies);
                        });
                break;
            case "serie":
                serieViewModel.getSeriesByCategoryAndPlatform(plataformId, actualCategoryId, offset, PAGE_SIZE, "popularity", "desc")
                        .observe(getViewLifecycleOwner(), series -> {
                            if (generation == loadGeneration) handleSeriesResponse(series);
                        });
                break;
        }
    }

    /**
     * Work is posted to the recyclerView so the flag reset and adapter changes run on the UI
     * thread after the current pass. An empty page only hides the skeleton and progress bar, and
     * because isLoading is cleared, a later scroll can ask for the same offset again.
     */
    public final void handleMoviesResponse(List<MoviesDB> movies) {
        if (adapter != null && movies != null) {
            recyclerView.post(() -> {
                isLoading = false; // Reset loading flag immediately on UI thread
                if (movies.isEmpty()) {
                    setShowItemSkeleton(false);
                    showLoadingMoreIndicator(false);
                    return;
                }
                adapter.addMovieData(movies);
                setShowItemSkeleton(false);
                showLoadingMoreIndicator(false);
            });
        }
    }

    /**
     * Series counterpart of handleMoviesResponse with the same empty-page handling.
     */
    public final void handleSeriesResponse(List<SeriesDB> series) {
        if (adapter != null && series != null) {
            recyclerView.post(() -> {
                isLoading = false; // Reset loading flag
                if (series.isEmpty()) {
                    setShowItemSkeleton(false);
                    showLoadingMoreIndicator(false);
                    return;
                }
                adapter.addSeriesData(series);
                setShowItemSkeleton(false);
                showLoadingMoreIndicator(false);
            });
        }
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, so showing and hiding it does not shift the
     * grid.
     */
    public final void showLoadingMoreIndicator(boolean isLoading) {
        if (isLoading) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the false branch writes the field, so showing the skeleton again after a reset also
     * depends on setActualGenreId setting showItemSkeleton to true itself.
     */
    public final void setShowItemSkeleton(boolean showItemSkeleton) {
        binding.loadingView.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (showItemSkeleton) {
            this.binding.rvContent.setVisibility(View.INVISIBLE);
            binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        } else {
            this.binding.loadingView.getRoot().setVisibility(View.INVISIBLE);
            this.binding.rvContent.setVisibility(View.VISIBLE);
            this.showItemSkeleton = false;
        }
    }
}
