/*
 * Shows the user's favorites in a two-column grid, read from ProfileViewModel. Every onResume puts
 * pulsing skeleton rows in place, then getFromDB observes the favorites and setRecyclerView either
 * shows the empty-state text or installs a new adapter over the list. A scroll listener hides the
 * activity's bottom bar on upward flings and shows it on downward ones.
 */
package com.player.android.x.app.ui.fragments.mylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.databinding.FragmentMyListBinding;
import com.player.android.x.app.ui.adapters.mylist.MyListAdapterItems;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyListFragment extends Fragment {
    public FragmentMyListBinding binding;
    public CardView cardViewBottomBar;
    public ProfileViewModel profileViewModel;
    public RecyclerView rvList;
    public SuspenseSkeletonLoader skeletonLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built directly instead of through ViewModelProvider, so this instance belongs to the
        // fragment alone and is not shared with other screens.
        profileViewModel = new ProfileViewModel(requireActivity().getApplication());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyListBinding.inflate(inflater, container, false);
        cardViewBottomBar = requireActivity().findViewById(R.id.cardViewBottomBar);
        rvList = binding.rvList;
        skeletonLoader = new SuspenseSkeletonLoader();
        setOnScrollNavBarAlphaChange();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the favorites are read again each time.
        showLoading(true);
        getFromDB();
    }

    public final void getFromDB() {
        // The observer is tied to the fragment's view lifecycle, not the activity's.
        profileViewModel.getFavorites().observe(getViewLifecycleOwner(), contentProfileResponse -> {
            // A null result is treated like an empty list and leads to the empty-state text.
            if (contentProfileResponse != null) {
                setRecyclerView(contentProfileResponse);
            } else {
                setRecyclerView(new ArrayList<>());
            }
            // Stops the pulse after setRecyclerView has replaced or hidden the skeleton rows.
            showLoading(false);
        });

    }

    public final void setOnScrollNavBarAlphaChange() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                // Only the latest delta counts: a positive dy marks an upward content move and a
                // negative dy a downward one.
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

    public final void showLoading(boolean isLoading) {
        // Skips all work once the fragment is no longer attached, e.g. for a callback that arrives
        // after removal.
        if (isAdded()) {
            if (isLoading) {
                applySkeletonToItemsStreaming();
            } else {
                skeletonLoader.stopPulseAnimation(rvList);
            }
        }
    }

    /**
     * Aplicar el adaptador de Skeleton a los items
     */
    public final void applySkeletonToItemsStreaming() {
        // 20 placeholders fill ten rows of two columns.
        rvList.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 20, R.layout.item_skeleton_mylist_item));
        rvList.setLayoutManager(new SlowGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        skeletonLoader.startPulseAnimation(rvList);
    }

    public final List<FavoriteDB> sortList(List<FavoriteDB> list) {
        // Newest first by getDate: dates 300, 100, 200 end up as 300, 200, 100; the given list is
        // sorted in place and returned as is.
        list.sort((data1, data2) -> Long.compare(data2.getDate(), data1.getDate()));
        return list;
    }

    public final void setRecyclerView(List<FavoriteDB> list) {
        // An empty list shows the no-content text and hides the grid, leaving its adapter
        // unchanged.
        if (list.isEmpty()) {
            binding.tvNoContent.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            return;
        }

        binding.tvNoContent.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(20);
        // A new adapter on every call replaces the skeleton adapter or any earlier one, and the
        // layout manager becomes a plain two-column grid.
        MyListAdapterItems adapter = new MyListAdapterItems(list);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }
}
