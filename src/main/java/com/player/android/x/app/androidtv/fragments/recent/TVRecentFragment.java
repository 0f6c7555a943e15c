/*
 * Builds the TV home screen of recent content from three activity-scoped RecentViewModel streams
 * (recent rows, sliders and platforms). A MediatorLiveData merges them into one CombinedData. When
 * that data reports itself complete, the skeleton fades out, the lists are stored and a new
 * TVRecentRecyclerAdapter is set on the vertical recycler. After that the continue-watching
 * entries are observed: they are sorted newest first, capped at 15, and either put into an
 * existing row or added as a new first row, and the adapter is rebuilt. The binding is kept when
 * the view is recreated, and slider auto-scrolling follows pause and resume.
 */
package com.player.android.x.app.androidtv.fragments.recent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.androidtv.adapters.recent.TVRecentRecyclerAdapter;
import com.player.android.x.app.androidtv.adapters.slider.TVSliderViewAdapter;
import com.player.android.x.app.database.CombinedData;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.databinding.FragmentRecentLandBinding;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

public class TVRecentFragment extends Fragment implements RecentAdapterInterface {
    public static final String TAG = "RecentFragment";
    public List<SliderDB> imageList = new ArrayList<>();
    public FragmentRecentLandBinding binding;
    public List<RecentDB> recentItemList = new ArrayList<>();
    public RecentViewModel recentViewModel;
    public ContinueWatchingViewModel watchLaterViewModel;
    public TVRecentRecyclerAdapter mainCategoryAdapter;
    public TVSliderViewAdapter tvSliderViewAdapter = null;
    public List<Plataform> plataformList = new ArrayList<>();

    /**
     * Merged state of the three streams; combineData updates the parts it receives in the same
     * CombinedData object.
     */
    public MediatorLiveData<CombinedData> combinedData = new MediatorLiveData<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (binding != null) {
            // A retained binding means the sources were already added, so only a new observer is
            // attached for the new view lifecycle.
            observeCombinedDataChanges();
            return binding.getRoot();
        } else {
            binding = FragmentRecentLandBinding.inflate(inflater, container, false);
            initializeRecyclerView();
            observeCombinedData();
            return binding.getRoot();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recentViewModel = new ViewModelProvider(requireActivity()).get(RecentViewModel.class);
        watchLaterViewModel = new ViewModelProvider(requireActivity()).get(ContinueWatchingViewModel.class);
    }


    public final void initializeRecyclerView() {
        SlowVerticalLayoutManager recyclerviewslowLayoutManager = new SlowVerticalLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        // Prefetches 4 rows when scrolling nears them; fixed size lets the recycler skip
        // re-measuring itself when the adapter contents change.
        recyclerviewslowLayoutManager.setInitialPrefetchItemCount(4);
        binding.mainRecycler.setLayoutManager(recyclerviewslowLayoutManager);
        binding.mainRecycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        binding.mainRecycler.setHasFixedSize(true);

    }


    public final void observeCombinedData() {
        // Add sources to MediatorLiveData
        combinedData.addSource(recentViewModel.getRecentList(), recentList -> combineData(recentList, null, null, null));
        combinedData.addSource(recentViewModel.getSlidersList(), slidersList -> combineData(null, slidersList, null, null));
        combinedData.addSource(recentViewModel.getPlataforms(), plataformList -> combineData(null, null, plataformList, null));
        observeCombinedDataChanges();
    }

    private void observeCombinedDataChanges() {
        combinedData.observe(getViewLifecycleOwner(), data -> {
            // Later emissions from any source run this again, rebuilding the adapter with the
            // latest lists.
            if (data.isComplete()) {
                removeSliderSkeleton();
                processData(
                        data.getRecentList(),
                        data.getSlidersList(),
                        data.getPlataformList()
                );
                observeContinueWatchingData();
            }
        });
    }

    public final void removeSliderSkeleton() {
        // Fades the skeleton to 0.8 alpha over 300 ms, then hides it, shows the recycler and fades
        // the recycler to full opacity over 300 ms.
        binding.skeletonLayout.animate()
                .alpha(0.8f)
                .setDuration(300)
                .withEndAction(() -> {
                    binding.skeletonLayout.setVisibility(View.GONE);
                    binding.mainRecycler.setVisibility(View.VISIBLE);
                    binding.mainRecycler
                            .animate().alpha(1f).setDuration(300);
                });
    }

    public final void observeContinueWatchingData() {
        watchLaterViewModel.getCachedContinueWatchingsLocal().observe(getViewLifecycleOwner(), watchLaterDBS -> {
            // A null or empty list changes nothing, so the rows stay as built by processData.
            if (watchLaterDBS != null && !watchLaterDBS.isEmpty()) {

                sortContinueWatchingContent(watchLaterDBS);

                // A view of the first 15 entries after sorting, e.g. 20 entries keep the 15 most
                // recently seen and 4 entries keep all 4.
                List<ContinueWatching> continueWatchingList = watchLaterDBS.subList(0, Math.min(watchLaterDBS.size(), 15));
                processRecentData(continueWatchingList);
                setupAdapter();
            }
        });
    }


    public final void processRecentData(List<ContinueWatching> continueWatchingDBS) {

        // An existing continue-watching row gets the new list; otherwise a new row with poster
        // size 22 is put at index 0 of the list object received from the view model.
        RecentDB continueWatchingItem = findContinueWatchingRecentDB(recentItemList, continueWatchingDBS);
        if (continueWatchingItem == null && !continueWatchingDBS.isEmpty()) {
            continueWatchingItem = new RecentDB(continueWatchingDBS, "Continuar donde lo dejaste", "Seguir viendo");
            continueWatchingItem.setSizeItemPosters(22);
            recentItemList.add(0, continueWatchingItem);
        }

    }

    public final void combineData(List<RecentDB> recentList,
                             List<SliderDB> slidersList,
                             List<Plataform> plataformList, List<ContinueWatching> watchlater) {
        // On the first emission there is no value yet, so a new CombinedData is made; e.g. recent
        // rows arrive first, then sliders are set on that same object.
        CombinedData currentData = (combinedData.getValue() != null)
                ? combinedData.getValue()
                : new CombinedData();

        if (recentList != null) {
            currentData.setRecentList(recentList);
        }
        if (slidersList != null) {
            currentData.setSlidersList(slidersList);
        }
        if (plataformList != null) {
            currentData.setPlataformList(plataformList);
        }

        // Setting the value, even the same object, is what notifies the observer in
        // observeCombinedDataChanges.
        combinedData.setValue(currentData);
    }

    public final void processData(List<RecentDB> recentList,
                             List<SliderDB> slidersList,
                             List<Plataform> plataformList) {

        // Stores references, so later insertions into recentItemList change the list object that
        // the view model delivered.
        this.recentItemList = recentList;
        this.imageList = slidersList;
        this.plataformList = plataformList;

        setupAdapter();

    }

    public final void sortRecentData(List<RecentDB> recentItemList) {
        recentItemList.sort((o1, o2) -> o1.getId().compareTo(o2.getId()));
    }

    public final void sortContinueWatchingContent(List<ContinueWatching> continueWatchingContent) {
        // Arguments are reversed for descending order, e.g. lastSeenDate 200 comes before 100.
        continueWatchingContent.sort((o1, o2) -> Long.compare(o2.getLastSeenDate(), o1.getLastSeenDate()));
    }


    public final RecentDB findContinueWatchingRecentDB(List<RecentDB> recentItemList, List<ContinueWatching> continueWatching) {
        // The first row whose getContinueWatching(true) returns non-null takes the new list and is
        // returned; null means no such row exists.
        for (RecentDB recentItem : recentItemList) {
            List<ContinueWatching> item = recentItem.getContinueWatching(true);
            if (item != null) {
                recentItem.setContinueWatchingDBS(continueWatching);
                return recentItem;
            }
        }

        return null;
    }


    public final void setupAdapter() {

        // A new adapter is made on every call, and the slider adapter reference is refreshed so
        // pause and resume control the current slider.
        mainCategoryAdapter = new TVRecentRecyclerAdapter(recentItemList, plataformList, imageList, this, getActivity(), binding.mainRecycler);
        tvSliderViewAdapter = mainCategoryAdapter.getRvSliderViewAdapter();
        binding.mainRecycler.setAdapter(mainCategoryAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The slider stops while the fragment is paused and restarts in onResume.
        if (tvSliderViewAdapter != null) {
            tvSliderViewAdapter.stopSliding();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvSliderViewAdapter != null) {
            tvSliderViewAdapter.startSliding();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tvSliderViewAdapter != null) {
            tvSliderViewAdapter.stopSliding();
        }
    }

    @Override
    public void onSeeAllClicked(RecentDB data) {

    }


    @Override
    public void onRecentClicked(String itemid, String major_type) {
        // The details screen receives the item id and type as "id" and "type" extras and opens
        // with the custom fade transition.
        startActivity(new Intent(getActivity(), TVDetailsActivity.class).putExtra("id", itemid).putExtra("type", major_type));
        requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    @Override
    public void onDeleteContinueWatching(ContinueWatching data) {

        // Removes the entry by item id, episode number and tempNumber, and a non-null response is
        // reported as success.
        watchLaterViewModel.removeContinueWatching(data.getItemId(), data.getEpisodeNumber(), data.getTempNumber()).observe(getViewLifecycleOwner(), jsonObject -> {
            if (jsonObject != null) {
                Toast.makeText(requireContext(), "Eliminado de la lista", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), "Error al eliminar", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
