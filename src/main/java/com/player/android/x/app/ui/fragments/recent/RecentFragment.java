/*
 * Builds a vertical list of content rows from three activity-scoped view-model streams (recent
 * rows, slider images and platforms), which a MediatorLiveData merges into one CombinedData. Once
 * all three have arrived, it hides the skeleton, shows the activity's bottom bar and builds the
 * adapter. Only then does it observe locally cached continue-watching items, which it sorts and
 * trims before updating or inserting a continue-watching row at the top. The binding outlives the
 * view, so a recreated view reuses it and only re-registers the merged-result observer. Adapter
 * callbacks open detail or view-more screens, or delete an item and report the outcome in a toast.
 */
package com.player.android.x.app.ui.fragments.recent;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.CombinedData;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.databinding.FragmentRecentBinding;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.ui.activities.ViewMoreActivity;
import com.player.android.x.app.ui.adapters.recent.MainRecyclerAdapter;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.RecentViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentFragment extends Fragment implements RecentAdapterInterface {

    /**
     * Kept after the view is destroyed; onCreateView checks it to tell a first creation from a
     * recreation.
     */
    public FragmentRecentBinding binding;
    public RecentViewModel recentViewModel;
    public ContinueWatchingViewModel watchLaterViewModel;
    public MainRecyclerAdapter mainCategoryAdapter;
    public List<SliderDB> imageList = new ArrayList<>();
    public List<RecentDB> recentItemList = new ArrayList<>();
    public List<Plataform> plataformList = new ArrayList<>();
    public ProgressBar progressBar;
    public CardView cardViewBottomBar;

    public Context mContext;

    /**
     * Cleared on the first complete data set; until then onResume leaves the bottom bar alone.
     */
    public boolean isFirstLoad = true;
    public ObjectAnimator scaleDown;
    /**
     * Holds the latest slice from each of the three sources; combineData mutates and re-sets the
     * same object.
     */
    public MediatorLiveData<CombinedData> combinedData = new MediatorLiveData<>();
    public HashMap<Integer, View> childViews = new HashMap<>();
    public SuspenseSkeletonLoader suspenseSkeletonLoader;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated view: the sources are already added and the adapter is already set, so only
        // the observer, which was removed with the old view lifecycle owner, is registered again.
        if (binding != null) {
            observeCombinedResult();
            return binding.getRoot();
        }

        binding = FragmentRecentBinding.inflate(inflater, container, false);
        suspenseSkeletonLoader = new SuspenseSkeletonLoader();
        initializeUIComponents();
        initializeRecyclerView();
        observeCombinedData();
        setupBottomBarScrollListener();

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so these survive fragment recreation; onCreate runs before
        // onCreateView, so both exist when the sources are wired.
        recentViewModel = new ViewModelProvider(requireActivity()).get(RecentViewModel.class);
        watchLaterViewModel = new ViewModelProvider(requireActivity()).get(ContinueWatchingViewModel.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            toggleBottomBar(true);
        }
        // The snap step needs the slider adapter, which exists only once the main adapter has
        // bound its slider row.
        if (mainCategoryAdapter != null && mainCategoryAdapter.getRvSliderViewAdapter() != null) {
            mainCategoryAdapter.snapCurrentViewIfNotSnapped();
        }
    }


    public final void initializeUIComponents() {
        progressBar = binding.progressBar;
        // The bar belongs to the activity layout rather than this binding, so it may be null;
        // toggleBottomBar swallows the resulting exception.
        cardViewBottomBar = requireActivity().findViewById(R.id.cardViewBottomBar);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                progressBar,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f)
        );
        // Gives the recycler an adapter over the initially empty lists before any data arrives.
        setupAdapter();
    }

    public final void initializeRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(4);
        binding.mainRecycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        binding.mainRecycler.setRecycledViewPool(recycledViewPool);
        binding.mainRecycler.setHasFixedSize(true);
    }

    public final void observeCombinedData() {
        // Each source passes null for the other two slices, so combineData overwrites only its own
        // slice and keeps the rest.
        combinedData.addSource(recentViewModel.getRecentList(), recentList -> combineData(recentList, null, null));
        combinedData.addSource(recentViewModel.getSlidersList(), slidersList -> combineData(null, slidersList, null));
        combinedData.addSource(recentViewModel.getPlataforms(), plataformList -> combineData(null, null, plataformList));
        observeCombinedResult();
    }

    private void observeCombinedResult() {
        // Only render once all three sources have delivered their data
        combinedData.observe(getViewLifecycleOwner(), data -> {
            if (data.isComplete()) {
                removeSliderSkeleton();
                isFirstLoad = false;
                toggleBottomBar(true);
                processData(data.getRecentList(), data.getSlidersList(), data.getPlataformList());
                // Runs after processData, because processRecentData inserts into the
                // recentItemList assigned there.
                observeContinueWatchingData();
            }
        });
    }

    public final void observeContinueWatchingData() {
        watchLaterViewModel.getCachedContinueWatchingsLocal().observe(getViewLifecycleOwner(), watchLaterDBS -> {
            if (watchLaterDBS != null && !watchLaterDBS.isEmpty()) {
                sortContinueWatchingContent(watchLaterDBS);
                // The list is sorted newest first, so the sub-list keeps the 15 most recent: 20
                // items gives min(20, 15) = 15, while 5 items keeps all 5.
                processRecentData(watchLaterDBS.subList(0, Math.min(watchLaterDBS.size(), 15)));
                // The adapter is rebuilt so that the updated or newly inserted continue-watching
                // row is rendered.
                setupAdapter();
            }
        });
    }

    public final void combineData(List<RecentDB> recentList, List<SliderDB> slidersList, List<Plataform> plataformList) {
        // The first emission has no value yet and starts a fresh CombinedData; later ones keep the
        // earlier slices.
        CombinedData currentData = (combinedData.getValue() != null) ? combinedData.getValue() : new CombinedData();

        if (recentList != null) {
            currentData.setRecentList(recentList);
        }
        if (slidersList != null) {
            currentData.setSlidersList(slidersList);
        }
        if (plataformList != null) {
            currentData.setPlataformList(plataformList);
        }
        combinedData.setValue(currentData);

    }

    public final void processData(List<RecentDB> recentList, List<SliderDB> slidersList, List<Plataform> plataforms) {
        // These are reference assignments, so processRecentData later inserts into this same list
        // object.
        recentItemList = recentList;
        imageList = slidersList;
        plataformList = plataforms;
        setupAdapter();
    }

    public final void sortContinueWatchingContent(List<ContinueWatching> continueWatching) {
        // Arguments are reversed for descending order: for o1 = 100 and o2 = 300, compare(300,
        // 100) is positive, so the newer o2 sorts first.
        continueWatching.sort((o1, o2) -> Long.compare(o2.getLastSeenDate(), o1.getLastSeenDate()));
    }

    public final void processRecentData(List<ContinueWatching> watchLaterList) {
        RecentDB mRecentDB = findContinueWatchingRecentDB(recentItemList, watchLaterList);
        // A null result means no existing row was found, so a new row is built at index 0 with
        // poster size 22; otherwise the found row has already been updated in place.
        if (mRecentDB == null && !watchLaterList.isEmpty()) {
            System.out.println("RecentDB is null.. adding new RecentDB watchlater" + watchLaterList.size());
            mRecentDB = new RecentDB(watchLaterList, "Continuar donde lo dejaste", "Seguir viendo");
            mRecentDB.setSizeItemPosters(22);
            recentItemList.add(0, mRecentDB);
        }
    }


    /**
     * The first row whose getContinueWatching(false) is non-null counts as the continue-watching
     * row and is handed the new list; null is returned when no row qualifies.
     */
    public final RecentDB findContinueWatchingRecentDB(List<RecentDB> recentItemList, List<ContinueWatching> watchLaterList) {
        for (RecentDB mRecentDB : recentItemList) {
            if (mRecentDB.getContinueWatching(false) != null) {
                mRecentDB.setContinueWatchingDBS(watchLaterList);
                return mRecentDB;
            }
        }
        return null;
    }


    public final void setupAdapter() {
        // Every call builds a new adapter over the current lists, so all rows are rebound with no
        // diffing.
        mainCategoryAdapter = new MainRecyclerAdapter(recentItemList, plataformList, imageList, this, getActivity(), binding.mainRecycler);
        binding.mainRecycler.setAdapter(mainCategoryAdapter);
    }

    public final void removeSliderSkeleton() {
        // The skeleton fades to 0.8 alpha over 300 ms, then is removed from layout while the
        // recycler becomes visible and fades to full alpha over another 300 ms.
        binding.skeletonLayout.animate()
                .alpha(0.8f)
                .setDuration(300)
                .withEndAction(() -> {
                    binding.skeletonLayout.setVisibility(View.GONE);
                    binding.mainRecycler.setVisibility(View.VISIBLE);
                    binding.mainRecycler.animate().alpha(1f).setDuration(300);
                });
    }

    public final void toggleBottomBar(boolean isVisible) {
        // Any exception, such as a null bar, is swallowed so that toggling never crashes the
        // fragment.
        try {
            if (isVisible) {
                cardViewBottomBar.animate()
                        .translationY(0)
                        .setDuration(120);
                // Showing: the bar is made visible at once and slides back to its resting position
                // over 120 ms.
                cardViewBottomBar.setVisibility(View.VISIBLE);
            } else {
                // Hiding slides the bar below its height by a 200 px margin, for example 150 + 200
                // = 350 px for a 150 px bar, and turns it invisible at once.
                int height = cardViewBottomBar.getHeight();
                cardViewBottomBar.animate()
                        .translationY(height + 200)
                        .setDuration(300);
                cardViewBottomBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    public final void setupBottomBarScrollListener() {
        binding.mainRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll delta, read when a fling starts settling.
            public boolean isScrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hide the bottom bar while flinging down, show it while flinging up
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // SETTLING follows a fling, so the direction of the last onScrolled decides: a
                    // positive dy (scrolling down) hides the bar, anything else shows it.
                    toggleBottomBar(!isScrolledDown);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                isScrolledDown = dy > 0;
            }
        });
    }

    public final void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building intents and for the Activity cast in onRecentClicked, which requires
        // the host context to be an Activity.
        mContext = context;
    }

    @Override
    public void onRecentClicked(String id, String type) {
        // The item is identified to DetailsActivity through the "id" and "type" extras.
        startActivity(new Intent(mContext, DetailsActivity.class)
                .putExtra("id", id)
                .putExtra("type", type));
        ((Activity) mContext).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    @Override
    public void onDeleteContinueWatching(ContinueWatching watchLaterDB) {

        // The entry is identified by item id, episode number and temp number; a non-null result
        // counts as success and a null one as failure.
        watchLaterViewModel.removeContinueWatching(watchLaterDB.getItemId(), watchLaterDB.getEpisodeNumber(), watchLaterDB.getTempNumber())
                .observe(getViewLifecycleOwner(), jsonObject -> {
                    if (jsonObject != null) {
                        showToast("Eliminado de la lista");
                    } else {
                        showToast("Error al eliminar");
                    }
                });
    }

    @Override
    public void onSeeAllClicked(RecentDB recentDB) {
        Intent intent = new Intent(mContext, ViewMoreActivity.class);
        // The selected row is handed over through the view model before launch, since the intent
        // carries no extras.
        recentViewModel.setViewMoreRecentContent(recentDB);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
