/*
 * Shows a TV grid of series for one genre, optionally limited to one platform, and pages items in
 * 50 at a time. Genres are observed from the genre view model: the first genre loads at once, and
 * the horizontal genre row calls back into onGenreSelected to switch genre. Each switch raises a
 * generation counter and replaces the scroll listener, so only pages for the current genre reach
 * the shared item adapter. The grid swaps between a skeleton adapter and the real adapter, and
 * isLoading stops the scroll listener from asking for another page while one is pending.
 */
package com.player.android.x.app.androidtv.fragments.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.movies.TVGenresAdapter;
import com.player.android.x.app.androidtv.adapters.movies.TVMovieSerieItemAdapter;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.databinding.FragmentSeriesBinding;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.SerieViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TVSeriesFragment extends Fragment implements GenreSelectInterface {

    public FragmentSeriesBinding binding;
    public GenreViewModel genreViewModel;
    public SecureStorageManager prefs;
    public RecyclerView recyclerView;
    public SuspenseSkeletonLoader skeletonLoader;
    public SerieViewModel serieViewModel;
    public ExecutorService executors;
    public TVMovieSerieItemAdapter adapter;

    /**
     * Number of items asked for per request; it is passed as the limit next to the offset given to
     * the view model.
     */
    public final int PAGE_SIZE = 50;
    public boolean isLoading = false;
    /**
     * Raised by each setRecyclerView call; a response is applied only while the value captured at
     * request time still matches, so pages that arrive late for a previous genre are dropped.
     */
    private int loadGeneration = 0;
    /**
     * Set after the first inflate, so a view recreated from the back stack reuses the existing
     * binding instead of running doInit and requesting genres again.
     */
    public boolean alreadyChecked = false;
    /**
     * True while the grid shows the skeleton adapter; while it is true, loadMoreData skips the
     * loading-more indicator because the skeleton already shows that data is loading.
     */
    public boolean showItemSkeleton = true;

    /**
     * When true, series are fetched with plataformId, and titles are prefixed with plataformName.
     */
    public boolean loadByPlataform;
    public String plataformName = "";
    public String plataformId = "";

    public TVSeriesFragment(){
        loadByPlataform = false;
    }

    public TVSeriesFragment(boolean loadByPlataform, String plataformId, String plataformName){
        this.loadByPlataform = loadByPlataform;
        this.plataformId = plataformId;
        this.plataformName = plataformName;
        // Kept in the arguments too, so a fragment the system recreates through the empty
        // constructor gets them back in onCreate.
        Bundle args = new Bundle();
        args.putBoolean("loadByPlataform", loadByPlataform);
        args.putString("plataformId", plataformId);
        args.putString("plataformName", plataformName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the empty-constructor defaults stay: not by platform, with an empty
        // id and an empty name.
        if (getArguments() != null) {
            loadByPlataform = getArguments().getBoolean("loadByPlataform");
            plataformId = getArguments().getString("plataformId");
            plataformName = getArguments().getString("plataformName");
        }
        // Both view models are scoped to the activity, so other fragments of the same activity
        // share these instances.
        serieViewModel = new ViewModelProvider(requireActivity()).get(SerieViewModel.class);
        genreViewModel = new ViewModelProvider(requireActivity()).get(GenreViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(alreadyChecked && binding != null){
            return binding.getRoot();
        }else{
            alreadyChecked = true;
            binding = FragmentSeriesBinding.inflate(inflater, container, false);
            doInit();
            return binding.getRoot();
        }
    }

    /**
     * Needs binding to be inflated first; it creates a four-thread pool and the prefs instance,
     * then starts genre observation, which drives the first load.
     */
    public final void doInit(){
        recyclerView = (RecyclerView) binding.rvSeries;
        skeletonLoader = new SuspenseSkeletonLoader();
        executors = Executors.newFixedThreadPool(4);
        prefs = SecureStorageManager.getInstance(getContext());
        setCategories();
    }

    public final void setCategories(){
        // Observed with the view lifecycle, so each new genre list reloads the first genre and
        // rebuilds the genre row. For example, a first entry named Drama gives the title "Series -
        // Drama" and loads that entry's id.
        genreViewModel.getGenre("serie").observe(getViewLifecycleOwner(), genreList -> {
            if(genreList != null && !genreList.isEmpty()){
                setRecyclerView(String.valueOf(genreList.get(0).getId()));
                if(loadByPlataform){
                    binding.tvTitle.setText(plataformName + " Series" + " - " + genreList.get(0).getName());
                }else{
                    binding.tvTitle.setText("Series" + " - " + genreList.get(0).getName());
                }
                setCategoriesRV(genreList);
            }else{
                binding.tvCategories.setText("No categories");
            }
        });
    }

    /**
     * The genre row uses this fragment as the selection callback. The post delays scrolling and
     * focus until after layout, when position 0 has a view; if no view exists yet, focus is not
     * requested.
     */
    public final void setCategoriesRV(List<GenresDB> movieGenres){
        RecyclerView rvGenres = binding.rvGenres;
        rvGenres.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        TVGenresAdapter adapter = new TVGenresAdapter(movieGenres, this);
        rvGenres.setAdapter(adapter);
        rvGenres.setHasFixedSize(true);
        rvGenres.post(() -> {
            rvGenres.smoothScrollToPosition(0);
            rvGenres.scrollToPosition(0);
            View firstItemView = rvGenres.getLayoutManager().findViewByPosition(0);
            if (firstItemView != null) {
                firstItemView.requestFocus();
                rvGenres.requestFocus();  // Asegúrate de que el RecyclerView también esté en foco
            }
        });
    }

    /**
     * Starts a fresh load for one genre: raises the generation, creates the adapter and grid only
     * once, installs a scroll listener bound to this genre id, shows the skeleton and requests
     * offset 0.
     */
    public final void setRecyclerView(String genreApiId) {
        loadGeneration++;
        if (adapter == null) {
            adapter = new TVMovieSerieItemAdapter(new ArrayList<>(), 0);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setHasFixedSize(true);
            SlowGridLayoutManager layoutManager = new SlowGridLayoutManager(getActivity(),4,RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
        }

        // Only the listener of the current genre may page in more items
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // NO_POSITION is returned while nothing is laid out, for example while the grid is
                // still empty.
                if (lastVisibleItemPosition == RecyclerView.NO_POSITION) return;

                // Prefetch threshold: with 50 items, the next page is requested once the last
                // visible position reaches 45 (50 <= 45 + 5). The current item count becomes the
                // offset of that page.
                if (!isLoading  && totalItemCount <= (lastVisibleItemPosition + 5)) {
                    isLoading = true;
                    loadMoreData(genreApiId, totalItemCount);
                }
            }
        });

        setShowItemSkeleton(true);

        // Set for the first page too, so the skeleton cells never count as loaded items.
        isLoading = true;
        loadMoreData(genreApiId, 0);
    }

    /**
     * Requests one page at the given offset, sorted by popularity in descending order, through
     * either the platform query or the plain category query. The generation captured here lets the
     * observer ignore results after another genre has been selected.
     */
    public final void loadMoreData(String genreApiId, int currentItemCount) {
        if (!showItemSkeleton) {
            showLoadingMoreIndicator(true);
        }

        final int generation = loadGeneration;
        if(loadByPlataform){
            serieViewModel.getSeriesByCategoryAndPlatform(
                    plataformId,
                    genreApiId,
                    currentItemCount,
                    PAGE_SIZE,
                    "popularity",
                    "desc"
            ).observe(getViewLifecycleOwner(), series -> {
                if (generation == loadGeneration) handleSeriesResponse(series);
            });
        }else{
            serieViewModel.getSeriesByCategory(
                    genreApiId,
                    currentItemCount,
                    PAGE_SIZE,
                    "popularity",
                    "desc"
            ).observe(getViewLifecycleOwner(), series -> {
                if (generation == loadGeneration) handleSeriesResponse(series);
            });
        }
    }

    /**
     * A null list is ignored and leaves isLoading set, so paging stays blocked until a new genre
     * load starts. Otherwise the work is posted to the grid's queue, and isLoading clears there.
     * An empty page adds nothing, so the next scroll past the threshold asks for the same offset
     * again.
     */
    public final void handleSeriesResponse(List<SeriesDB> seriesList) {
        if (adapter == null || seriesList == null) {
            return;
        }

        recyclerView.post(() -> {
            skeletonLoader.stopPulseAnimation(recyclerView);
            isLoading = false;

            if (seriesList.isEmpty()) {
                // No hay más datos
                setShowItemSkeleton(false);
                showLoadingMoreIndicator(false);
            }else{
                adapter.addSeriesData(seriesList);
                setShowItemSkeleton(false);
                showLoadingMoreIndicator(false);
            }
        });
    }

    public final void showLoadingMoreIndicator(boolean show) {

    }

    /**
     * With true, the grid gets the 21-cell skeleton adapter. With false, the real adapter and a
     * new four-column grid are restored only while another adapter is attached, and then
     * showItemSkeleton is cleared.
     */
    public final void setShowItemSkeleton(boolean show) {
        binding.loadingView.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));

        if (show) {
            applySkeletonToItemsTrending();
        } else {
            if (!(recyclerView.getAdapter() instanceof TVMovieSerieItemAdapter)) {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new SlowGridLayoutManager(getActivity(),4,RecyclerView.VERTICAL,false));
            }

            showItemSkeleton = false;
        }
    }

    /**
     * The adapter and the layout manager are replaced together: 21 placeholder cells laid out in
     * four columns.
     */
    public final void applySkeletonToItemsTrending(){
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 21, R.layout.item_skeleton_suggest_item));
        recyclerView.setLayoutManager(new SlowGridLayoutManager(getActivity(),4,RecyclerView.VERTICAL,false));
    }

    /**
     * Clears the current items first, so pages from two genres never mix. It updates the title and
     * starts the pulse that handleSeriesResponse later stops, then restarts loading with the new
     * genre id. showItemSkeleton is raised so the first page of the new genre is handled as a
     * skeleton load.
     */
    @Override
    public void onGenreSelected(String genre, String apiId) {
        adapter.resetSeriesList();
        if(loadByPlataform){
            binding.tvTitle.setText(plataformName + " Series" + " - " + genre);
        }else{
            binding.tvTitle.setText("Series" + " - " + genre);
        }
        skeletonLoader.startPulseAnimation(recyclerView);
        setRecyclerView(apiId);
        showItemSkeleton = true;
        showLoadingMoreIndicator(false);
        setShowItemSkeleton(true);
    }
}
