/*
 * Shows a three-column grid of movies for one genre at a time, fetched in pages of PAGE_SIZE from
 * MovieViewModel and optionally narrowed to one platform given through the constructor and
 * arguments. When the view is first built, doInit prepares the adapter. setCategories then
 * observes the genre list, picks the first genre and calls setRecyclerView, which installs a
 * pagination listener and requests the first page through loadMoreData. Each response goes to
 * handleMoviesResponse, which appends rows and puts the real adapter back in place of the skeleton
 * one. Choosing another genre in the bottom dialog comes back through onItemClicked and restarts
 * the same path, and loadGeneration lets replies for an earlier genre be ignored.
 */
package com.player.android.x.app.ui.fragments.movies;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.databinding.FragmentMoviesBinding;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.adapters.suggest.SuggestAdapter;
import com.player.android.x.app.ui.fragments.BottomDialogFragment;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.MovieViewModel;
import com.player.android.x.app.viewModels.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

public class MoviesFragment extends Fragment implements BottomDialogItemListener {
    public FragmentMoviesBinding binding;
    public MovieViewModel movieViewModel;
    public GenreViewModel genreViewModel;
    public RecentViewModel recentViewModel;
    public SuspenseSkeletonLoader skeletonLoader;
    public RecyclerView recyclerView;
    public SuggestAdapter adapter;
    public DialogFragment bottomSheetDialogFragment;
    public CardView cardViewBottomBar;
    public RecyclerView.OnScrollListener paginationScrollListener;
    /**
     * Number of movies asked for per request, passed as the limit to both view-model queries.
     */
    public final int PAGE_SIZE = 50;
    /**
     * Main-thread handler used to run page loads after the scroll callback has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set before every page request and cleared only in handleMoviesResponse, so the scroll
     * listener starts no request while one is outstanding.
     */
    public boolean isLoading = false;
    /**
     * Incremented by every setRecyclerView call; each load keeps its own copy and drops its result
     * if the value has changed since, e.g. a page asked for at generation 2 that arrives after a
     * genre switch to 3 is ignored.
     */
    private int loadGeneration = 0;
    /**
     * True while the grid shows skeleton rows; while true, loadMoreData does not show the bottom
     * progress bar.
     */
    public boolean showItemSkeleton = true;
    /**
     * When true, pages come from the category-and-platform query and the back button pops the back
     * stack.
     */
    public boolean loadByPlataform = false;
    /**
     * A non-empty id also filters the genre list in setCategories, whether or not loadByPlataform
     * is set.
     */
    public String plataformId = "";
    public String plataformName = "";

    public MoviesFragment() {
    }

    public MoviesFragment(boolean loadByPlataform, String plataformId, String plataformName) {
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
        // Arguments overwrite the fields, so both constructors end in the same state; with no
        // arguments the defaults stay, which means all movies and an empty platform id.
        if (getArguments() != null) {
            loadByPlataform = getArguments().getBoolean("loadByPlataform");
            plataformId = getArguments().getString("plataformId");
            plataformName = getArguments().getString("plataformName");
        }
        // Scoped to the activity, so these view models are shared with other fragments of the same
        // activity and outlive this fragment's view.
        movieViewModel = new ViewModelProvider(requireActivity()).get(MovieViewModel.class);
        genreViewModel = new ViewModelProvider(requireActivity()).get(GenreViewModel.class);
        recentViewModel = new ViewModelProvider(requireActivity()).get(RecentViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the binding keeps the loaded list and listeners when the view is asked for
        // again, so doInit runs only on the first inflation.
        if (binding != null) return binding.getRoot();

        binding = FragmentMoviesBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }


    public final void doInit() {
        recyclerView = (RecyclerView) binding.rvMovies;
        skeletonLoader = new SuspenseSkeletonLoader();
        cardViewBottomBar = requireActivity().findViewById(R.id.cardViewBottomBar);

        // Default back action switches the activity to the fragment it stores under
        // "RecentFragment"; the platform branch below replaces this listener.
        binding.ivBackBtn.setOnClickListener(view -> ((CoreActivity) getActivity()).changeFragment(((CoreActivity) getActivity()).fragments.get("RecentFragment"), "RecentFragment"));
        // The adapter must exist before setCategories, because the first page response appends to
        // it.
        initAdapter();

        setCategories();

        setOnScrollNavBarAlphaChange();

        if (loadByPlataform) {
            binding.ivBackBtn.setOnClickListener(view -> {
                requireActivity().onBackPressed();
            });
            binding.textView2.setText(plataformName);
        }

    }


    /**
     * Hides the activity's bottom bar when a fling starts after content moved up, and shows it
     * when a fling starts after a downward scroll; drags that end without settling leave it as it
     * is.
     */
    public final void setOnScrollNavBarAlphaChange() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isScrolledDown = false;
            public boolean isScrolledUp = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledUp) {
                    showBottomBar(false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledDown) {
                    showBottomBar(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest delta counts: dy = 12 sets isScrolledUp, dy = -5 sets
                // isScrolledDown, and dy = 0 clears both.
                isScrolledDown = dy < 0;
                isScrolledUp = dy > 0;
            }
        });
    }

    public final void showBottomBar(boolean visibility) {
        if (visibility) {
            cardViewBottomBar.animate().translationY(0).setDuration(120);
            cardViewBottomBar.setVisibility(View.VISIBLE);
        } else
            cardViewBottomBar.animate().translationY(cardViewBottomBar.getHeight() + 200).setDuration(300);
    }

    public final void setCategories() {
        // The observer runs on every emission of the genre list, and each run selects the first
        // genre again and starts a fresh load.
        genreViewModel.getGenre("movie").observe(getViewLifecycleOwner(), genres -> {
            if (genres != null && !genres.isEmpty()) {
                if (plataformId != null && !plataformId.isEmpty()) {
                    // With a platform id set, any genre whose lowercased name contains "estren" or
                    // whose name contains "202" is dropped before the default is chosen.
                    genres.removeIf(genresDB -> genresDB.getName().toLowerCase().contains("estren") || genresDB.getName().contains("202"));
                    if (genres.isEmpty()) {
                        binding.tvCategories.setText("No categories");
                        return;
                    }
                }

                // The first remaining genre is selected by default.
                binding.tvCategories.setText(genres.get(0).getName());
                setRecyclerView(String.valueOf(genres.get(0).getId()));

                binding.tvCategories.setOnClickListener(view -> {
                    // The dialog receives this fragment as its listener, so a choice arrives in
                    // onItemClicked.
                    bottomSheetDialogFragment = BottomDialogFragment.newInstance(genres, this);
                    bottomSheetDialogFragment.show(getChildFragmentManager(), "BottomSheetDialog");
                });
            } else binding.tvCategories.setText("No categories");
        });
    }

    public final void setRecyclerView(String genreId) {
        loadGeneration++;
        // Sustituye el listener de paginación del género anterior
        if (paginationScrollListener != null) {
            // Without this removal the old listener would keep requesting pages with the previous
            // genreId.
            recyclerView.removeOnScrollListener(paginationScrollListener);
        }
        paginationScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because every layout manager this fragment installs is a
                // GridLayoutManager.
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = gridLayoutManager.getItemCount();
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                // Verifica si ya estamos cerca del final de la lista para cargar más datos
                if (lastVisibleItem == RecyclerView.NO_POSITION) {
                    return;
                }

                // Fires when the last visible position is within 5 of the end: with 50 items
                // loaded, reaching position 45 gives 50 <= 50 and requests the page at offset 50.
                if (!isLoading && totalItemCount <= (lastVisibleItem + 5)) {
                    isLoading = true; // Marca que estamos cargando
                    // Carga más películas
                    handler.post(() -> loadMoreData(genreId, totalItemCount));
                }
            }
        };
        recyclerView.addOnScrollListener(paginationScrollListener);

        setShowItemSkeleton(true);
        // Set for the first page too, so the skeleton rows never count as loaded items.
        isLoading = true;
        // The first page of a genre always starts at offset 0.
        loadMoreData(genreId, 0);
    }


    /**
     * Starts with an empty list; rows are added page by page in handleMoviesResponse.
     */
    public final void initAdapter() {
        adapter = new SuggestAdapter(new ArrayList<>());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setAdapter(adapter);
        GridLayoutManager movieGridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(movieGridLayoutManager);
    }

    public final void showLoadingMoreIndicator(boolean isLoading) {
        if (isLoading) binding.progressBar.setVisibility(View.VISIBLE);
        else binding.progressBar.setVisibility(View.INVISIBLE);
    }

    public final void setShowItemSkeleton(boolean show) {
        binding.loadingView.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (show) {
            applySkeletonToItemsTrending();
        } else {
            // Puts the real adapter back only while the skeleton adapter is installed, so later
            // pages do not reinstall it.
            if (!(recyclerView.getAdapter() instanceof SuggestAdapter)) {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
            }
            showItemSkeleton = false;
        }
    }

    /**
     * Aplicar el adaptador de Skeleton a los items
     */
    public final void applySkeletonToItemsTrending() {
        // 21 placeholders fill seven rows of three columns.
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 21, R.layout.item_skeleton_suggest_item));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
    }


    public final void loadMoreData(String genreId, int offset) {
        // The progress bar appears only for later pages; the first page of a genre relies on the
        // skeleton rows.
        if (!showItemSkeleton) showLoadingMoreIndicator(true);
        final int generation = loadGeneration;
        if (loadByPlataform) {
            // Both queries sort by popularity, descending; each call observes a new LiveData, and
            // the generation check drops replies for an earlier genre.
            movieViewModel.getMoviesByCategoryAndPlatform(plataformId, genreId, offset, PAGE_SIZE ,"popularity", "desc").observe(getViewLifecycleOwner(), movies -> {
                if (generation == loadGeneration) handleMoviesResponse(movies);
            });
        } else {
            movieViewModel.getMoviesByCategory(genreId, offset, PAGE_SIZE, "popularity", "desc").observe(getViewLifecycleOwner(), movies -> {
                if (generation == loadGeneration) handleMoviesResponse(movies);
            });
        }
    }

    public final void handleMoviesResponse(List<MoviesDB> movies) {
        if (adapter != null && movies != null) {
            // Posting runs the update on the RecyclerView's thread after any layout pass in
            // progress.
            recyclerView.post(() -> {
                skeletonLoader.stopPulseAnimation(recyclerView);
                // Also cleared for an empty page, which adds no rows, so the next scroll near the
                // end asks for the same offset again.
                isLoading = false; // Restablece el estado de carga después de actualizar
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

    @Override
    public void onItemClicked(String categoryName, String categoryID, long genreId) {
        binding.tvCategories.setText(categoryName);
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
            bottomSheetDialogFragment.dismiss();
            adapter.resetMoviesList();
        }

        showItemSkeleton = true;

        skeletonLoader.startPulseAnimation(recyclerView);
        showLoadingMoreIndicator(false);
        setShowItemSkeleton(true);
        setRecyclerView(String.valueOf(genreId));
        showBottomBar(true);
    }

}
