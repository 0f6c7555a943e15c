/*
 * Shows a three-column grid of series for one genre, optionally limited to one platform, and loads
 * further pages as the user scrolls. After the view is inflated, the genre list is observed and
 * its first entry is loaded; picking another genre from a bottom dialog restarts loading through
 * onItemClicked. Each category load increments a generation counter, and responses captured under
 * an older value are dropped, while isLoading stops the scroll listener from queueing overlapping
 * page requests. A skeleton adapter fills the grid until the first page arrives and is then
 * swapped for the real adapter. The direction of each fling also slides the activity's bottom bar
 * in or out.
 */
package com.player.android.x.app.ui.fragments.series;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.databinding.FragmentSeriesBinding;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.adapters.suggest.SuggestAdapter;
import com.player.android.x.app.ui.fragments.BottomDialogFragment;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.SerieViewModel;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends Fragment implements BottomDialogItemListener {

    public CardView cardViewBottomBar;
    public FragmentSeriesBinding binding;
    public SerieViewModel serieViewModel;

    public RecyclerView recyclerView;
    public SuspenseSkeletonLoader skeletonLoader;
    public final int PAGE_SIZE = 50;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true before each page request and reset in handleSeriesResponse; while it is true, the
     * pagination listener posts no new request.
     */
    public boolean isLoading = false;
    /**
     * Incremented by each setRecyclerView call and captured by loadMoreData. For example, category
     * A's request captures 1, switching to B raises it to 2, and A's late results then fail the
     * check and are ignored.
     */
    private int loadGeneration = 0;

    public GenreViewModel genreViewModel;

    public DialogFragment bottomSheetDialogFragment;

    public SuggestAdapter adapter;
    /**
     * While true, loadMoreData does not show the bottom progress bar, because the skeleton rows
     * already show that loading is in progress.
     */
    public boolean showItemSkeleton = true;
    public boolean loadByPlataform = false;
    /**
     * A non-empty id also triggers the genre filtering in setCategories, whatever loadByPlataform
     * holds.
     */
    public String plataformId = "";
    public String plataformName = "";

    // Pagination listener of the currently selected category
    private RecyclerView.OnScrollListener paginationScrollListener;

    public SeriesFragment() {
    }

    public SeriesFragment(boolean loadByPlataform, String plataformId, String plataformName) {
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
        // Restores the constructor's values; a key that is absent yields false or null, and
        // setCategories checks for a null id.
        if (getArguments() != null) {
            loadByPlataform = getArguments().getBoolean("loadByPlataform");
            plataformId = getArguments().getString("plataformId");
            plataformName = getArguments().getString("plataformName");
        }
        // Both models use the activity as their owner, so fragments of the same activity get the
        // same instances.
        serieViewModel = new ViewModelProvider(requireActivity()).get(SerieViewModel.class);
        genreViewModel = new ViewModelProvider(requireActivity()).get(GenreViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives the view, so the existing root is returned and doInit runs only on
        // the first inflation.
        if (binding != null) {
            return binding.getRoot();
        } else {
            binding = FragmentSeriesBinding.inflate(inflater, container, false);
            doInit();
        }
        return binding.getRoot();
    }

    public final void doInit() {
        recyclerView = (RecyclerView) binding.rvSeries;
        skeletonLoader = new SuspenseSkeletonLoader();
        cardViewBottomBar =
                requireActivity().findViewById(R.id.cardViewBottomBar);
        // By default, back switches the activity to its "RecentFragment"; when loading by
        // platform, this is replaced below by the activity's back handling.
        binding.ivBackBtn.setOnClickListener(v ->
                ((CoreActivity) getActivity()).changeFragment(
                        ((CoreActivity) getActivity()).fragments.get("RecentFragment"), "RecentFragment"));

        setCategories();
        setOnScrollNavBarAlphaChange();

        if (loadByPlataform) {
            binding.ivBackBtn.setOnClickListener(v ->
                    requireActivity().onBackPressed());
            binding.textView2.setText(plataformName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setOnScrollNavBarAlphaChange() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isScrolledDown = false;
            public boolean isScrolledUp = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only when a fling starts settling, using the direction recorded by the
                // last onScrolled call, not during a drag.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledUp) {
                    // Called when scrolling up
                    showBottomBar(false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledDown) {
                    // Called when scrolling down
                    showBottomBar(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy sets isScrolledDown, which shows the bar; a positive dy hides it;
                // a dy of 0 clears both, so nothing changes.
                isScrolledDown = dy < 0;
                isScrolledUp = dy > 0;
            }
        });

    }

    public final void showBottomBar(boolean show) {
        if (show) {
            cardViewBottomBar.animate().translationY(0).setDuration(120);
            cardViewBottomBar.setVisibility(View.VISIBLE);
        } else {
            // Hides the bar by sliding it down by its height plus 200 pixels; visibility stays
            // unchanged, so showing it again only needs the translation back to 0.
            cardViewBottomBar.animate().translationY(cardViewBottomBar.getHeight() + 200).setDuration(300);
        }
    }

    public final void setShowItemSkeleton(boolean showSkeletton) {
        binding.loadingView.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (showSkeletton) {
            applySkeletonToItemsTrending();
        } else {
            // The real adapter is reattached only if another adapter, such as the skeleton, is
            // current, so later pages do not reset the layout manager and scroll position.
            if (!(recyclerView.getAdapter() instanceof SuggestAdapter)) {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3,
                        RecyclerView.VERTICAL, false));
            }
            showItemSkeleton = false;
        }

    }

    public final void applySkeletonToItemsTrending() {
        // 21 placeholder cells make seven rows of three.
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 21, R.layout.item_skeleton_suggest_item));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3,
                RecyclerView.VERTICAL, false));
    }

    public final void setCategories() {
        genreViewModel.getGenre("serie").observe(getViewLifecycleOwner(), genreList -> {
            if (genreList != null && !genreList.isEmpty()) {
                // Hide premiere genres when a platform is set
                if (plataformId != null && !plataformId.isEmpty()) {
                    // Drops genres whose lowercased name contains "estren" or whose name contains
                    // "202"; if none remain, no category is loaded.
                    genreList.removeIf(it -> it.getName().toLowerCase().contains("estren") || it.getName().contains("202"));
                    if (genreList.isEmpty()) {
                        binding.tvCategories.setText("No categories");
                        return;
                    }
                }
                // The first remaining genre is selected and loaded by default.
                binding.tvCategories.setText(genreList.get(0).getName());
                setRecyclerView(String.valueOf(genreList.get(0).getId()));
                binding.tvCategories.setOnClickListener(view -> {
                    // initialize bottom sheet dialog
                    bottomSheetDialogFragment = BottomDialogFragment.newInstance(genreList, this);

                    // show the dialog
                    bottomSheetDialogFragment.show(getChildFragmentManager(), "BottomSheetDialog");
                });
            } else {
                binding.tvCategories.setText("No categories");

            }
        });
    }

    @Override
    public void onItemClicked(String itemName, String idType, long genreId) {
        binding.tvCategories.setText(itemName);
        // The adapter's list is cleared only when the dialog is still visible and is dismissed
        // here.
        if (bottomSheetDialogFragment != null
                && bottomSheetDialogFragment.isVisible()) {
            bottomSheetDialogFragment.dismiss();
            adapter.resetSeriesList();
        }
        // The skeleton state is restored before the new load, so loadMoreData hides the progress
        // bar and the skeleton fills the grid.
        showItemSkeleton = true;
        skeletonLoader.startPulseAnimation(recyclerView);
        showLoadingMoreIndicator(false);
        setShowItemSkeleton(true);
        setRecyclerView(String.valueOf(genreId));
        showBottomBar(true);
    }

    public final void setRecyclerView(String category) {
        // Incremented first, so the callbacks of loads already in flight fail the generation
        // check.
        loadGeneration++;


        // The adapter is created once and reused for every later category.
        if (adapter == null) {
            adapter = new SuggestAdapter(new ArrayList<>(), 0);
            recyclerView.setNestedScrollingEnabled(false); // Disable nested scrolling to avoid conflicts
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        // Removes the previous category's listener, so only one listener requests pages, and the
        // new listener captures the current category.
        if (paginationScrollListener != null) {
            recyclerView.removeOnScrollListener(paginationScrollListener);
        }
        paginationScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // No position is reported when nothing is laid out yet, so no request is made.
                if (lastVisibleItem == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item count serves as the next offset. For example, with 50 items and the
                // last visible position at 45, 50 <= 50 triggers a load at offset 50. isLoading is
                // set before posting, so further scroll events do not queue duplicate requests.
                if (!isLoading && totalItemCount <= lastVisibleItem + 5) {
                    isLoading = true;
                    handler.post(() -> loadMoreData(category, totalItemCount));
                }
            }
        };
        recyclerView.addOnScrollListener(paginationScrollListener);

        setShowItemSkeleton(true);
        // The first page of a category always starts at offset 0. Loading is set for it too, so
        // the skeleton rows never count as loaded items.
        isLoading = true;
        loadMoreData(category, 0);
    }

    public final void showLoadingMoreIndicator(boolean show) {
        if (show) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadMoreData(String category, int offset) {
        if (!showItemSkeleton) {
            showLoadingMoreIndicator(true);
        }
        String sortBy = "popularity";
        String sortDirection = "desc";
        // Captured per request, so the observer can tell whether the category changed before its
        // data arrived.
        final int generation = loadGeneration;
        if (loadByPlataform) {
            // The returned LiveData is observed with the view's lifecycle, so its observer is
            // removed when the view is destroyed.
            serieViewModel.getSeriesByCategoryAndPlatform(plataformId, category,
                    offset, PAGE_SIZE, sortBy, sortDirection).observe(getViewLifecycleOwner(),
                    series -> {
                        if (generation == loadGeneration) handleSeriesResponse(series);
                    });
        } else {
            // Load more series for the selected category
            serieViewModel.getSeriesByCategory(category, offset,
                    PAGE_SIZE, sortBy, sortDirection).observe(getViewLifecycleOwner(), series -> {
                        if (generation == loadGeneration) handleSeriesResponse(series);
                    });
        }


    }

    public final void handleSeriesResponse(List<SeriesDB> series) {
        // Null data is ignored, and isLoading is left unchanged in that case.
        if (adapter == null || series == null) {
            return;
        }
        // The UI work is posted to the RecyclerView's message queue, so it runs after the current
        // pass rather than inside the observer callback.
        recyclerView.post(() -> {
            // Code that triggers the UI update
            skeletonLoader.stopPulseAnimation(recyclerView);
            isLoading = false;
            // An empty page adds nothing but still clears the loading state, so a later scroll can
            // request the same offset again.
            if (series.isEmpty()) {
                setShowItemSkeleton(false);
                showLoadingMoreIndicator(false);
                return;
            }
            // New rows are appended first, then the skeleton is replaced by the real adapter if it
            // is still showing.
            adapter.addSeriesData(series);
            setShowItemSkeleton(false);
            showLoadingMoreIndicator(false);
        });
    }

}
