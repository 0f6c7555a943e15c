/*
 * Shows the profile's favorites in a horizontal row, or a no-content message when there are none.
 * On each resume the row gets a skeleton adapter and the favorites LiveData is observed; every
 * emission installs a new adapter over the full list, stops the pulse animation and clears
 * isFirstLoading.
 */
package com.player.android.x.app.androidtv.fragments.myList;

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
import com.player.android.x.app.androidtv.adapters.mylist.TVMyListAdapterItems;
import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.databinding.FragmentMyListBinding;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public class TVMyListFragment extends Fragment {
	public boolean isFirstLoading = true;
	public FragmentMyListBinding binding;
	public ProfileViewModel profileViewModel;
	public SuspenseSkeletonLoader skeletonLoader;
	public RecyclerView rvList;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built directly with the application rather than through a ViewModelProvider, so each
		// fragment creation gets its own instance.
		profileViewModel = new ProfileViewModel(requireActivity().getApplication());
		
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentMyListBinding.inflate(inflater, container, false);
		skeletonLoader = new SuspenseSkeletonLoader();
		rvList = binding.rvList;
		return binding.getRoot();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to the screen shows the skeleton and reloads the
		// favorites.
		if(isAdded()) {
			showLoading(true);
			getFromDB();
		}
	}

	public final void showLoading(boolean show) {
		if(isAdded()) {
			if (show) {
				applySkeletonToItemsStreaming();
			} else {
				skeletonLoader.stopPulseAnimation(rvList);
			}
		}
		
	}

	public final void getFromDB() {
		// The observer follows the view's lifecycle, not the activity's. A null result is treated
		// as an empty list.
		profileViewModel.getFavorites().observe(getViewLifecycleOwner(), contentProfileResponse -> {
			// A null result is handled as an empty list, which shows the no-content message.
			if (contentProfileResponse != null) {
				setRecyclerView(contentProfileResponse);
			} else {
				setRecyclerView(new ArrayList<>());
			}
			isFirstLoading = false;
			skeletonLoader.stopPulseAnimation(rvList);
		});
	}

	public final void setRecyclerView(List<FavoriteDB> listItems) {
		// With no favorites the row is hidden, so a skeleton adapter still set on it is not seen.
		if(listItems.isEmpty()) {
			binding.tvNoContent.setVisibility(View.VISIBLE);
			rvList.setVisibility(View.GONE);
		}else{
			binding.tvNoContent.setVisibility(View.GONE);
			rvList.setVisibility(View.VISIBLE);
			rvList.setHasFixedSize(true);
			rvList.setItemViewCacheSize(20);
			// A new adapter is made for each emission, holding the whole list it was given.
			TVMyListAdapterItems adapter = new TVMyListAdapterItems(listItems);
			rvList.setAdapter(adapter);
			rvList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
			// Posted so the scroll and focus happen after the new adapter has been laid out.
			rvList.post(() -> {
				rvList.scrollToPosition(0);
				rvList.requestFocus();
			});
		}
	}

	public final void applySkeletonToItemsStreaming() {
		// 20 placeholder items fill the horizontal row until the favorites arrive.
		rvList.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 20, R.layout.item_skeleton_mylist_item));
        rvList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
	}
}
