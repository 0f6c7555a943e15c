/*
 * Drives an Android TV home feed. It merges three LiveData sources from the recent view model
 * (rows, slider entries, platforms) into one CombinedData. Once that reports complete, it fills a
 * vertical RecyclerView through TVFeedRecyclerAdapter and shows a large preview header for the
 * current slider entry. Continue-watching entries are then sorted newest first, capped at 15,
 * merged into a row at the front of the list, and the adapter is rebuilt. The header steps through
 * slider entries on D-pad keys and, after a 400 ms debounce on a shared Handler, shows the focused
 * feed item, filling its text only once both poster and logo loads have finished.
 */
package com.player.android.x.app.androidtv.fragments.feed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.androidtv.adapters.feed.TVFeedRecyclerAdapter;
import com.player.android.x.app.database.CombinedData;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.databinding.FragmentRecentLandBinding;
import com.player.android.x.app.ui.interfaces.FeedAdapterInterface;
import com.player.android.x.app.util.layoutmanagers.CustomSmoothScroller;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's FeedAdapterInterface, so clicks, focus changes and deletions in the rows
 * call back into this fragment, which owns the lists, the slider position and the binding they all
 * read.
 */
public class TVFeedFragment extends Fragment implements FeedAdapterInterface {

    public RecentViewModel recentViewModel;
    public ContinueWatchingViewModel watchLaterViewModel;
    public FragmentRecentLandBinding binding;
    /**
     * The three lists start empty and are replaced wholesale by processData once the combined data
     * is complete.
     */
    public List<SliderDB> imageList = new ArrayList<>();
    public List<RecentDB> recentItemList = new ArrayList<>();
    public List<Plataform> plataformList = new ArrayList<>();
    public TVFeedRecyclerAdapter mainCategoryAdapter;
    public MediatorLiveData<CombinedData> combinedData = new MediatorLiveData<>();
    /**
     * Index into imageList of the entry shown in the header; D-pad left and right move it within
     * bounds, and focus on the more-details button resets it to 0.
     */
    public int currentSliderPosition = 0;
    /**
     * Stays true until the first complete data pass, so only that pass moves focus to the
     * more-details button.
     */
    public boolean isShownForFirstTime = true;
    /**
     * MediatorLiveData throws if the same source is added again with a different observer, and
     * combinedData outlives each view, so the sources are attached only once.
     */
    private boolean combinedSourcesAdded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding kept from an earlier view is returned as is. Setup runs only on the first
        // inflate; the merged data is observed again for each new view.
        if (binding != null) {
            observeCombinedData();
            return binding.getRoot();
        }

        binding = FragmentRecentLandBinding.inflate(inflater, container, false);

        initializeRecyclerView();
        observeCombinedData();

        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping both view models to the activity lets them survive this fragment's view being
        // re-created.
        recentViewModel = new ViewModelProvider(requireActivity()).get(RecentViewModel.class);
        watchLaterViewModel = new ViewModelProvider(requireActivity()).get(ContinueWatchingViewModel.class);

    }
    /**
     * Runs only on the first inflate; the D-pad down handler later relies on this layout manager
     * to start its smooth scroll.
     */
    public final void initializeRecyclerView() {
        SlowVerticalLayoutManager layoutManager = new SlowVerticalLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(4);
        binding.mainRecycler.setLayoutManager(layoutManager);

        // A private pool, so row views are not shared with any other RecyclerView.
        binding.mainRecycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // Tells the RecyclerView that adapter changes never resize the RecyclerView itself, so it
        // can skip a full relayout.
        binding.mainRecycler.setHasFixedSize(true);
    }

    public final void observeCombinedData() {
        if (!combinedSourcesAdded) {
            combinedSourcesAdded = true;
            // Each source callback passes only its own list and nulls for the rest; combineData
            // keeps whatever was stored earlier for the null slots.
            combinedData.addSource(
                    recentViewModel.getRecentList(),
                    recentList -> combineData(recentList, null, null, null)
            );

            combinedData.addSource(
                    recentViewModel.getSlidersList(),
                    slidersList -> combineData(null, slidersList, null, null)
            );

            combinedData.addSource(
                    recentViewModel.getPlataforms(),
                    plataformList -> combineData(null, null, plataformList, null)
            );
        }

        // Bound to the view lifecycle, so this observer is dropped when the view is destroyed and
        // added again by onCreateView. While it is active, the mediator also listens to its
        // sources.
        combinedData.observe(getViewLifecycleOwner(), data -> {
            // Partial updates only accumulate in CombinedData; nothing is drawn until it reports
            // complete.
            if (data.isComplete()) {
                removeSliderSkeleton();
                processData(
                        data.getRecentList(),
                        data.getSlidersList(),
                        data.getPlataformList()
                );
                // Starts only after processData has replaced recentItemList, so the
                // continue-watching row is merged into the fresh list.
                observeContinueWatchingData();
                isShownForFirstTime = false;
            }
        });
    }

    public final void removeSliderSkeleton() {
        // The skeleton only fades to 0.8 over 300 ms and is then removed outright. The end action
        // swaps in the recycler and fades it to full opacity.
        binding.skeletonLayout.animate()
                .alpha(0.8f) // Target transparency
                .setDuration(300) // Duration of the animation in milliseconds
                .withEndAction(() -> {
                    binding.skeletonLayout.setVisibility(View.GONE);

                    binding.mainRecycler.setVisibility(View.VISIBLE);
                    binding.mainRecycler.animate().alpha(1.0f).setDuration(300);
                });
    }

    public final void observeContinueWatchingData() {
        watchLaterViewModel.getCachedContinueWatchingsLocal().observe(getViewLifecycleOwner(), watchLaterDBS -> {
            if (watchLaterDBS != null && !watchLaterDBS.isEmpty()) {
                // Sorting happens in place before the cap, so the 15 kept are the most recent. For
                // example, 20 entries keep the newest 15, while 3 entries are all kept.
                sortContinueWatchingContent(watchLaterDBS);

                List<ContinueWatching> limitedWatchLater = watchLaterDBS.subList(0, Math.min(watchLaterDBS.size(), 15));
                processRecentData(limitedWatchLater);
                // The adapter is rebuilt rather than notified, so it picks up the row just added
                // or updated in recentItemList.
                setupAdapter();
            }
        });
    }

    /**
     * Either refreshes an existing continue-watching row with the new entries or inserts a new one
     * at the top. An empty list with no existing row leaves recentItemList unchanged.
     */
    public final void processRecentData(List<ContinueWatching> watchLater) {
        RecentDB keepWatchingRecentDB = findContinueWatchingRecentDB(recentItemList, watchLater);

        if (keepWatchingRecentDB == null && !watchLater.isEmpty()) {
            keepWatchingRecentDB = new RecentDB(
                    watchLater,
                    "Continuar donde lo dejaste",
                    "Seguir viendo"
            );
            keepWatchingRecentDB.setSizeItemPosters(22);
            // Index 0 makes the new row the first one in the feed.
            recentItemList.add(0, keepWatchingRecentDB);
        }
    }

    /**
     * Mutates the stored CombinedData in place instead of building a new one each time, so lists
     * set by earlier source emissions are kept. Before the first emission getValue is null, so a
     * fresh instance is made.
     */
    public final void combineData(
            List<RecentDB> recentList,
            List<SliderDB> slidersList,
            List<Plataform> plataformList,
            List<ContinueWatching> watchLaterList
    ) {
        CombinedData currentData = combinedData.getValue() != null ? combinedData.getValue() : new CombinedData();

        if (recentList != null) currentData.setRecentList(recentList);
        if (slidersList != null) currentData.setSlidersList(slidersList);
        if (plataformList != null) currentData.setPlataformList(plataformList);


        // setValue dispatches even when the instance is unchanged, which is what lets observers
        // see each in-place update.
        combinedData.setValue(currentData);
    }

    /**
     * Adopts the three lists as they arrive, then grows the header, builds the adapter and shows
     * the slider's current entry, in that order.
     */
    public final void processData(
            List<RecentDB> recentList,
            List<SliderDB> slidersList,
            List<Plataform> plataformList
    ) {
        this.recentItemList = recentList;
        this.imageList = slidersList;
        this.plataformList = plataformList;
        expandTopImageView();
        setupAdapter();
        setupSlider();
    }

    /**
     * Needs imageList to hold an entry at currentSliderPosition. An empty slider list leaves the
     * slider unset.
     */
    public final void setupSlider() {
        if (imageList.isEmpty()) {
            return;
        }
        // currentSliderPosition is not reset here, so a later pass shows whichever entry the D-pad
        // left selected.
        ContentEntity contentEntity = getContentEntity(imageList.get(currentSliderPosition));
        changeContentData(contentEntity,imageList.get(currentSliderPosition).getType());
        // The dots are rebuilt only by updateIndicators, which first runs when the more-details
        // button gains focus.
        binding.indicatorContainer.removeAllViews();

        // Gaining focus re-expands the header and jumps back to entry 0. selectIndicatorAtPosition
        // tolerates an empty dot row, and updateIndicators then rebuilds the dots and installs the
        // key listener.
        binding.tvMoreDetails.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                expandTopImageView();
                currentSliderPosition = 0;
                selectIndicatorAtPosition(currentSliderPosition);
                ContentEntity contentEntity1 = getContentEntity(imageList.get(currentSliderPosition));
                changeContentData(contentEntity1, imageList.get(currentSliderPosition).getType());
                updateIndicators(currentSliderPosition);
                binding.tvMoreDetails.setTextColor(requireActivity().getResources().getColor(R.color.black));
            } else {

                binding.tvMoreDetails.setTextColor(requireActivity().getResources().getColor(R.color.white));
            }
        });

        if (isShownForFirstTime) {
            // Later passes leave focus wherever the user put it.
            binding.tvMoreDetails.requestFocus();
        }
    }

    public final void expandTopImageView() {

        binding.tvMoreDetails.setVisibility(View.VISIBLE);
        binding.indicatorContainer.setVisibility(View.VISIBLE);


        // Converts dp targets to pixels. At density 2.0, the poster goes to 1640 × 900 px and the
        // logo to 900 × 240 px.
        float density = getResources().getDisplayMetrics().density;

        int targetHeightPosters = (int) (450 * density);
        int targetWidthPosters = (int) (820 * density);

        int targetHeightLogo = (int) (120 * density);
        int targetWidthLogo = (int) (450 * density);

        // Each animation starts from the size the view's layout params hold now, so a resize that
        // is cut short continues from wherever it stopped.
        animateViewSize(binding.ivCurrentSelectedItemPoster, binding.ivCurrentSelectedItemPoster.getLayoutParams().width, targetWidthPosters, binding.ivCurrentSelectedItemPoster.getLayoutParams().height, targetHeightPosters);
        animateViewSize(binding.ivLogoPoster, binding.ivLogoPoster.getLayoutParams().width, targetWidthLogo, binding.ivLogoPoster.getLayoutParams().height, targetHeightLogo);

        // Pushes the feed down 100 dp over 500 ms to make room for the larger header;
        // collapseTopImageView moves it back to 0.
        binding.mainRecycler.animate().translationY(100 * density).setDuration(500).start();

    }


    public final void collapseTopImageView() {
        // INVISIBLE keeps the button's space in the layout, while GONE removes the dot row's space
        // as well.
        binding.tvMoreDetails.setVisibility(View.INVISIBLE);
        binding.indicatorContainer.setVisibility(View.GONE);

        // Convert to pixels
        float density = getResources().getDisplayMetrics().density;

        int targetHeightPosters = (int) (330 * density);
        int targetWidthPosters = (int) (620 * density);

        int targetHeightLogo = (int) (70 * density);
        int targetWidthLogo = (int) (400 * density);

        animateViewSize(binding.ivCurrentSelectedItemPoster, binding.ivCurrentSelectedItemPoster.getLayoutParams().width, targetWidthPosters, binding.ivCurrentSelectedItemPoster.getLayoutParams().height, targetHeightPosters);
        animateViewSize(binding.ivLogoPoster, binding.ivLogoPoster.getLayoutParams().width, targetWidthLogo, binding.ivLogoPoster.getLayoutParams().height, targetHeightLogo);

        binding.mainRecycler.animate().translationY(0).setDuration(500).start();
    }

    /**
     * Runs width and height animators together for 400 ms. Each frame re-reads the layout params,
     * so one animator's write does not overwrite the other's last value.
     */
    public final void animateViewSize(View view, int startWidth, int endWidth, int startHeight, int endHeight) {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, endHeight);

        widthAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });

        heightAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(widthAnimator, heightAnimator);
        animatorSet.setDuration(400); // Duración de la animación en milisegundos
        animatorSet.start();
    }

    @NonNull
    public final ContentEntity getContentEntity(SliderDB sliderDB) {
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setBackdropPath(sliderDB.getBannerImage());
        contentEntity.setLogoPath(sliderDB.getLogoImage());
        contentEntity.setId(sliderDB.getIdOfContent());
        contentEntity.setReleaseDate("");
        contentEntity.setOverview("");
        contentEntity.setVoteAverage(0.0);
        contentEntity.setGenre("");
        return contentEntity;
    }

    /**
     * Orders by lastSeenDate, newest first. For example, dates 100, 300 and 200 become 300, 200,
     * 100. A null element compares equal to anything, and the list passed in must be modifiable.
     */
    public final void sortContinueWatchingContent(List<ContinueWatching> watchLater) {
        watchLater.sort((o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return Long.compare(o2.getLastSeenDate(), o1.getLastSeenDate());
        });
    }

    /**
     * Returns the first row whose getContinueWatching(true) is non-null, after overwriting its
     * entries with watchLater. Later rows are not checked.
     */
    public final RecentDB findContinueWatchingRecentDB(List<RecentDB> recentItemList, List<ContinueWatching> watchLater) {
        for (RecentDB recentDB : recentItemList) {
            if (recentDB.getContinueWatching(true) != null) {
                recentDB.setContinueWatchingDBS(watchLater);
                return recentDB;
            }
        }
        return null;
    }

    public final void setupAdapter() {
        // Passes this fragment as the callback interface, so focus, click and delete events on any
        // row come back to the methods below.
        mainCategoryAdapter = new TVFeedRecyclerAdapter(recentItemList, plataformList, imageList, this, getActivity(), binding.mainRecycler);
        binding.mainRecycler.setAdapter(mainCategoryAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any debounced focus update still queued, so it cannot animate or reload the header
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onFeedClicked(String id,String type) {
        // The id and type extras identify what the details screen opens; the fade pair is applied
        // right after the launch.
        startActivity(new Intent(getActivity(), TVDetailsActivity.class).putExtra("id", id).putExtra("type", type));

        requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    @Override
    public void onDeleteContinueWatching(ContinueWatching continueWatching) {
        // The removal returns a LiveData that is observed on the view lifecycle. A non-null JSON
        // result counts as success and null as failure.
        watchLaterViewModel.removeContinueWatching(continueWatching.getItemId(), continueWatching.getEpisodeNumber(), continueWatching.getTempNumber()).observe(getViewLifecycleOwner(), jsonObject -> {
            if(jsonObject!=null){
                Toast.makeText(requireContext(), "Eliminado de la lista", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), "Error al eliminar", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSeeAllClicked(RecentDB data) {

    }


    /**
     * A null path skips loading and reports a failed load to the listener, so changeContentData
     * still sees the poster as finished.
     */
    public final void glideImagePoster(String image, RequestListener<Drawable> requestListener) {
        String imgSize= "w1280";
        if (image == null) {
            Log.d("ViewMoreAdapter", "No backdrop path");
            requestListener.onLoadFailed(null, null, null, false);
            return;
        }
        if (!image.startsWith("http")) {
            image = "https://image.tmdb.org/t/p/" + imgSize + image;
        }

        // Glide ties the request to the activity. RESOURCE caches the decoded result on disk, and
        // the listener sees the outcome before the drawable is set.
        Glide.with(requireActivity())
                .load(image)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .addListener(requestListener)
                .into(binding.ivCurrentSelectedItemPoster);
    }

    /**
     * Same path rules and null handling as glideImagePoster, except that the result goes into the
     * logo view.
     */
    public final void glideIvLogoPoster(String logoPath, RequestListener<Drawable> requestListener) {

        String imgSize= "w1280";
        if (logoPath == null) {
            Log.d("ViewMoreAdapter", "No backdrop path");
            requestListener.onLoadFailed(null, null, null, false);
            return;
        }
        if (!logoPath.startsWith("http")) {
            logoPath = "https://image.tmdb.org/t/p/" + imgSize + logoPath;
        }

        Glide.with(requireActivity())
                .load(logoPath)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .addListener(requestListener)
                .into(binding.ivLogoPoster);
    }

    /**
     * Rebuilds one dot per slider entry and marks only the one at position as selected. With 5
     * entries and position 2, the third of five dots is selected.
     */
    public final void updateIndicators(int position) {
        binding.indicatorContainer.removeAllViews();
        for (int index = 0; index < imageList.size(); index++) {
            View indicator = createIndicator(index, position);
            // Also re-installs the more-details key and click listeners, once per dot, with each
            // install replacing the last.
            configureIndicatorFocusability(indicator, index);
            System.out.println("indicator: " + index + " " + indicator);
            binding.indicatorContainer.addView(indicator);
        }
    }

    public final void configureIndicatorFocusability(View indicator, int index) {
        // The dots never take focus, so D-pad keys keep reaching the more-details button's key
        // listener.
        indicator.setFocusable(false);
        indicator.setClickable(false);
        indicator.setFocusableInTouchMode(false);

        TypedValue outValue = new TypedValue();
        requireActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // Uses the theme's selectableItemBackground as a foreground, so the dot keeps its selector
        // background underneath.
        indicator.setForeground(ResourcesCompat.getDrawable(requireActivity().getResources(), outValue.resourceId, requireActivity().getTheme()));
        indicator.setOnFocusChangeListener((v, hasFocus) -> v.setSelected(hasFocus));
        isShownForFirstTime = false;
        // Right and left move through the slider and consume the key. Down collapses the header
        // and hands focus to the feed but returns false, so the system still processes the key.
        binding.tvMoreDetails.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // At the last entry the key is consumed with no change. With 3 entries, position 2
                // stays at 2.
                if (currentSliderPosition < imageList.size() - 1) {
                    currentSliderPosition++;
                    selectIndicatorAtPosition(currentSliderPosition);
                    ContentEntity contentEntity = getContentEntity(imageList.get(currentSliderPosition));
                    changeContentData(contentEntity, imageList.get(currentSliderPosition).getType());
                    updateIndicators(currentSliderPosition);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (currentSliderPosition > 0) {
                    currentSliderPosition--;
                    selectIndicatorAtPosition(currentSliderPosition);
                    ContentEntity contentEntity = getContentEntity(imageList.get(currentSliderPosition));
                    changeContentData(contentEntity, imageList.get(currentSliderPosition).getType());
                    updateIndicators(currentSliderPosition);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                collapseTopImageView();
                // The first visible child is scrolled to, then the smooth scroll to position 0 is
                // posted so it runs after that layout pass, and focus moves to the same child.
                View firstChild = binding.mainRecycler.getChildAt(0);
                int adapterPosition = binding.mainRecycler.getChildAdapterPosition(firstChild);
                binding.mainRecycler.scrollToPosition(adapterPosition);
                binding.mainRecycler.post(() -> {
                    CustomSmoothScroller smoothScroller = new CustomSmoothScroller(requireContext());
                    smoothScroller.setTargetPosition(0);
                    binding.mainRecycler.getLayoutManager().startSmoothScroll(smoothScroller);

                    firstChild.requestFocus(); // Solicita foco en el primer hijo
                });


                return false;
            }
            return false;
        });

        // changeContentData also sets this button's click listener, so whichever ran last decides
        // which entry opens. After key navigation, this one wins because updateIndicators runs
        // after changeContentData.
        binding.tvMoreDetails.setOnClickListener(v -> {
            openDetailsActivity(currentSliderPosition);
        });
    }

    public final void selectIndicatorAtPosition(int position) {
        // With no dots yet the call does nothing, and getChildAt returns null for an index past
        // the end, hence both checks.
        int childCount = binding.indicatorContainer.getChildCount();
        System.out.println("count: " + childCount);
        if (childCount > 0) {
            View indicatorView = binding.indicatorContainer.getChildAt(position);
            System.out.println("view: " + indicatorView);
            if (indicatorView != null) {
                System.out.println("view.requestFocus()");
                indicatorView.requestFocus();
            }
        }
    }

    /**
     * Uses getIdOfContent, the same id copied into the preview entity.
     */
    public final void openDetailsActivity(int currentSliderPosition) {
        // Opens the slider entry at the given index, so the index must be within imageList.
        requireActivity().startActivity(new Intent(requireActivity(), TVDetailsActivity.class)
                .putExtra("id", imageList.get(currentSliderPosition).getIdOfContent())
                .putExtra("type", imageList.get(currentSliderPosition).getType()));
        requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    public final View createIndicator(int index, int position) {
        View indicator = new View(requireActivity());
        indicator.setBackgroundResource(R.drawable.indicator_selector);
        // The selector drawable switches its look on the selected state, which only the dot at the
        // current position has.
        indicator.setSelected(position == index);

        int size = (int) requireActivity().getResources().getDimension(R.dimen.indicator_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        if(index != 0){
            // Every dot after the first gets a 5 px left gap; the value is in raw pixels, not dp.
            params.leftMargin = 5;
        }
        indicator.setLayoutParams(params);
        return indicator;
    }

    /**
     * Shared by onItemFeedFocused and platformOnFocus, which both clear its queue, so at most one
     * debounced header update is pending at a time.
     */
    public Handler handler = new Handler();

    @Override
    public void onItemFeedFocused(boolean b, Object currentItem, String type) {
        // Cancelling first means only the last focus within 400 ms takes effect. If focus crosses
        // three posters in 300 ms, only the third is shown, 400 ms after it gained focus.
        handler.removeCallbacksAndMessages(null); // Cancelar todos los callbacks

// Programar un nuevo callback
        handler.postDelayed(() -> {
            // The header shrinks, its old content is cleared and faded out, and then the new
            // images load; the text returns once both images finish.
            collapseTopImageView();
            resetItemFocusedData();
            animateInvisibleImagesAndText();
            // Focused items that are neither type change only the header size and clear it, with
            // nothing loaded in.
            if (currentItem instanceof ContentEntity) {

                ContentEntity contentEntity = (ContentEntity) currentItem;
                changeContentData(contentEntity,type);
            } else if (currentItem instanceof ContinueWatching) {

                ContentEntity contentEntity = getContentEntity((ContinueWatching) currentItem);
                changeContentData(contentEntity,type);
            }
        }, 400);
    }

    @NonNull
    public static ContentEntity getContentEntity(ContinueWatching continueWatching) {
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setBackdropPath(continueWatching.getBackdrop_path());
        contentEntity.setLogoPath(continueWatching.getLogoPath());
        contentEntity.setId(continueWatching.getItemId());
        contentEntity.setReleaseDate(continueWatching.getReleaseDate());
        contentEntity.setOverview(continueWatching.getOverview());
        contentEntity.setVoteAverage(continueWatching.getVoteAverage());
        contentEntity.setGenre(continueWatching.getGenre());
        return contentEntity;
    }

    @Override
    public void platformOnFocus(RecyclerView recyclerView) {
        // Cancels any pending item update, so focusing a platform row does not collapse the header
        // afterwards. It only restores the button and dots, not the header size.
        handler.removeCallbacksAndMessages(null);
        if (binding.tvMoreDetails.getVisibility() != View.VISIBLE) {
            binding.tvMoreDetails.setVisibility(View.VISIBLE);
            binding.indicatorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the mediator of the latest changeContentData call, so the next call can detach its
     * observer; loads still running from older calls then update flags that no one observes.
     */
    private MediatorLiveData<Boolean> previewImagesLoaded;

    public final void changeContentData(ContentEntity contentEntity,String type) {

        // Both flags start false, and each source emits true only once the other flag is already
        // true. For example, the logo finishing first does nothing, and the poster finishing later
        // emits true once.
        MediatorLiveData<Boolean> allImagesLoaded = new MediatorLiveData<>();
        if (previewImagesLoaded != null) {
            previewImagesLoaded.removeObservers(getViewLifecycleOwner());
        }
        previewImagesLoaded = allImagesLoaded;
        MutableLiveData<Boolean> posterLoaded = new MutableLiveData<>(false);
        MutableLiveData<Boolean> logoLoaded = new MutableLiveData<>(false);


        allImagesLoaded.addSource(posterLoaded, isLoaded -> {
            if (isLoaded && Boolean.TRUE.equals(logoLoaded.getValue())) {
                allImagesLoaded.setValue(true);
            }
        });


        allImagesLoaded.addSource(logoLoaded, isLoaded -> {
            if (isLoaded && Boolean.TRUE.equals(posterLoaded.getValue())) {
                allImagesLoaded.setValue(true);
            }
        });


        // Each call replaces the previous call's observer tied to the view lifecycle.
        allImagesLoaded.observe(getViewLifecycleOwner(), isLoaded -> {
            if (isLoaded) {

                binding.tvOverview.setText(contentEntity.getOverview());
                binding.tvYear.setText(contentEntity.getReleaseDate());
                binding.tvRuntime.setText(contentEntity.getRuntime());
                // A rating of 0 or below, as every slider entry has, shows as blank text.
                if(contentEntity.getVoteAverage() > 0){
                    binding.tvVoteAverage.setText(String.valueOf(contentEntity.getVoteAverage()));
                } else {
                    binding.tvVoteAverage.setText("");
                }

                binding.tvGenre.setText(contentEntity.getGenre());


                // Fades the content back in only after both images have finished, so text and
                // images appear together.
                animateImagesAndText();

            }
        });

        // A failed load also counts as finished, so a missing or broken image cannot keep the text
        // hidden. Returning false leaves Glide's own success or error handling in place.
        RequestListener<Drawable> requestListenerPoster = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    com.bumptech.glide.request.target.Target<Drawable> target,
                    boolean isFirstResource
            ) {
                // Incluso si falla, indicamos que terminó la carga.
                posterLoaded.setValue(true);
                return false;
            }

            @Override
            public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    com.bumptech.glide.request.target.Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource
            ) {
                posterLoaded.setValue(true);
                return false;
            }
        };

        // Lo mismo para la imagen del logo
        RequestListener<Drawable> requestListenerLogo = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    com.bumptech.glide.request.target.Target<Drawable> target,
                    boolean isFirstResource
            ) {
                logoLoaded.setValue(true);
                return false;
            }

            @Override
            public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    com.bumptech.glide.request.target.Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource
            ) {
                logoLoaded.setValue(true);
                return false;
            }
        };

        // Starts after the observer and listeners exist, so the synchronous failure reported for a
        // null path still reaches them.
        glideImagePoster(contentEntity.getBackdropPath(), requestListenerPoster);
        glideIvLogoPoster(contentEntity.getLogoPath(), requestListenerLogo);

        // Opens details for the entity now shown, using the type passed in rather than one stored
        // on the entity.
        binding.tvMoreDetails.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), TVDetailsActivity.class)
                    .putExtra("id", contentEntity.getId())
                    .putExtra("type", type));

            requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    /**
     * Restores all seven header views to full opacity over 800 ms.
     */
    public final void animateImagesAndText() {

        binding.ivCurrentSelectedItemPoster.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
        binding.ivLogoPoster.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
        binding.tvOverview.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
        binding.tvGenre.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
        binding.tvYear.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
        binding.tvRuntime.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
        binding.tvVoteAverage.animate()
                .alpha(1f)
                .setDuration(800)
                .start();
    }


    /**
     * Fades the same seven views to transparent over 800 ms; onItemFeedFocused calls this right
     * after resetItemFocusedData.
     */
    public final void animateInvisibleImagesAndText() {
        binding.ivCurrentSelectedItemPoster.animate()
                .alpha(0f)
                .setDuration(800)
                .start();
        binding.ivLogoPoster.animate()
                .alpha(0f)
                .setDuration(800)
                .start();
        binding.tvOverview.animate()
                .alpha(0f)
                .setDuration(800)
                .start();
        binding.tvGenre.animate()
                .alpha(0f)
                .setDuration(800)
                .start();
        binding.tvYear.animate()
                .alpha(0f)
                .setDuration(800)
                .start();
        binding.tvRuntime.animate()
                .alpha(0f)
                .setDuration(800)
                .start();
        binding.tvVoteAverage.animate()
                .alpha(0f)
                .setDuration(800)
                .start();

    }


    /**
     * Clears images and text, so the previous item never shows while the next one's images are
     * loading.
     */
    public final void resetItemFocusedData() {
        binding.ivCurrentSelectedItemPoster.setImageDrawable(null);
        binding.ivLogoPoster.setImageDrawable(null);
        binding.tvOverview.setText("");
        binding.tvYear.setText("");
        binding.tvRuntime.setText("");
        binding.tvVoteAverage.setText("");
        binding.tvGenre.setText("");
    }


}
